/*
 * Starts the upload screen's three service calls: category list, topic list and document upload.
 * Each method asks its provider for a use case bound to the shared presenter and then runs it.
 * Results come back asynchronously through that presenter, not as return values.
 */
package com.rentatro.inc.lifeatwork.modules.document.documentupload

import com.rentatro.inc.lifeatwork.domain.usecaseinterfaces.registartion.document.upload.IDocUploadUseCaseProvider
import com.rentatro.inc.lifeatwork.domain.usecaseinterfaces.registartion.document.upload.categorylist.IDocCategoryListUseCaseProvider
import com.rentatro.inc.lifeatwork.domain.usecaseinterfaces.registartion.document.upload.topiclist.IDocTopicListUseCaseProvider
import com.rentatro.inc.lifeatwork.platform.usecaseimplementations.registartion.documentlist.docupload.DocUploadUseCaseProvider
import com.rentatro.inc.lifeatwork.platform.usecaseimplementations.registartion.documentlist.docupload.categorylist.DocCategoryListUseCaseProvider
import com.rentatro.inc.lifeatwork.platform.usecaseimplementations.registartion.documentlist.docupload.topiclist.DocTopicListUseCaseProvider

class DocUploadInteractor(private val docUploadProcessable: DocCategoryListPresenter) : IDocUploadIntractable {
    /**
     * The providers are created eagerly but typed nullable. With safe calls, a null provider or a
     * null use case makes the request a no-op with no callback.
     */
    private var categoryListProvider: IDocCategoryListUseCaseProvider? = DocCategoryListUseCaseProvider()
    private var topicListProvider: IDocTopicListUseCaseProvider? = DocTopicListUseCaseProvider()
    private var docUploadProvider: IDocUploadUseCaseProvider? = DocUploadUseCaseProvider()
    /**
     * smSession and url go to the category use case unchanged. The outcome arrives via
     * didReceiveCategory or didReceiveCategoryError.
     */
    override fun getCategoryListService(smSession: String, url: String) {
        categoryListProvider?.provideCategoryListUseCase(docUploadProcessable)?.getCategoryList(smSession,url)
    }

    /**
     * Same pattern as categories; the outcome arrives via didReceiveTopic or didReceiveTopicError.
     */
    override fun getTopicListService(smSession: String, url: String) {
        topicListProvider?.provideTopicListUseCase(docUploadProcessable)?.getTopicList(smSession,url)
    }

    /**
     * The arguments are passed through in the order given; isImageType decides downstream whether
     * the file goes as an image part.
     */
    override fun uploadDocumentService(
        category: String?,
        topic: String?,
        phone: String?,
        comment: String?,
        fileName: String,
        fileBytes: ByteArray?,
        smSession: String,
        url: String,
        fileType: String,
        isImageType: Boolean
    ) {
        // Outcome arrives via didDocumentUploadSuccess or didDocumentUploadError. The byte array
        // may be null and is forwarded as is.
        docUploadProvider?.provideDocUploadUseCase(docUploadProcessable)?.getDocUploadService(category,topic,phone,comment,fileName,fileBytes,smSession,url,fileType,isImageType)
    }

}
