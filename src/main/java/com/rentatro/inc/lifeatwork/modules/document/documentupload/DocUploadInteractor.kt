package com.rentatro.inc.lifeatwork.modules.document.documentupload

import com.rentatro.inc.lifeatwork.domain.usecaseinterfaces.registartion.document.upload.IDocUploadUseCaseProvider
import com.rentatro.inc.lifeatwork.domain.usecaseinterfaces.registartion.document.upload.categorylist.IDocCategoryListUseCaseProvider
import com.rentatro.inc.lifeatwork.domain.usecaseinterfaces.registartion.document.upload.topiclist.IDocTopicListUseCaseProvider
import com.rentatro.inc.lifeatwork.platform.usecaseimplementations.registartion.documentlist.docupload.DocUploadUseCaseProvider
import com.rentatro.inc.lifeatwork.platform.usecaseimplementations.registartion.documentlist.docupload.categorylist.DocCategoryListUseCaseProvider
import com.rentatro.inc.lifeatwork.platform.usecaseimplementations.registartion.documentlist.docupload.topiclist.DocTopicListUseCaseProvider

/**
 * Each service call builds a fresh use case from its provider, always bound to the same presenter,
 * so results always come back through DocCategoryListPresenter.
 */
class DocUploadInteractor(private val docUploadProcessable: DocCategoryListPresenter) : IDocUploadIntractable {
    /**
     * Providers are nullable, so a null provider turns the matching request into a silent no-op.
     */
    private var categoryListProvider: IDocCategoryListUseCaseProvider? = DocCategoryListUseCaseProvider()
    private var topicListProvider: IDocTopicListUseCaseProvider? = DocTopicListUseCaseProvider()
    private var docUploadProvider: IDocUploadUseCaseProvider? = DocUploadUseCaseProvider()
    override fun getCategoryListService(smSession: String, url: String) {
        categoryListProvider?.provideCategoryListUseCase(docUploadProcessable)?.getCategoryList(smSession,url)
    }

    override fun getTopicListService(smSession: String, url: String) {
        topicListProvider?.provideTopicListUseCase(docUploadProcessable)?.getTopicList(smSession,url)
    }

    /**
     * The arguments are passed through in the order given. The other-category and other-topic
     * names travel alongside the chosen ones, and convertToBase64Flag decides downstream whether
     * base64data still needs encoding.
     */
    override fun uploadDocumentService(
        categoryName: String?,
        topicName: String?,
        otherCategoryName: String?,
        otherTopicName: String?,
        fileName: String,
        base64data: ByteArray?,
        smsSession: String,
        url: String,
        fileType: String,
        convertToBase64Flag: Boolean
    ) {
        docUploadProvider?.provideDocUploadUseCase(docUploadProcessable)?.getDocUploadService(categoryName,topicName,otherCategoryName,otherTopicName,fileName,base64data,smsSession,url,fileType,convertToBase64Flag)
    }

}
