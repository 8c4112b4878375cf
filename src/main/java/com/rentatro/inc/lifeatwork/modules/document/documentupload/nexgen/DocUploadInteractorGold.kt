/*
 * Starts the category-list, topic-list and document-upload requests for the upload screen. Each
 * method asks its provider for a use case bound to the shared presenter and calls it with the
 * caller's cookies and URL. Results and errors therefore come back through the presenter's
 * callbacks rather than as return values. All three providers are created when the interactor is
 * built, and the methods return nothing.
 */
package com.rentatro.inc.lifeatwork.modules.document.documentupload.nexgen

import com.rentatro.inc.lifeatwork.domain.usecaseinterfaces.registartion.document.upload.categorylist.nexgen.IDocCategoryListUseCaseProviderGold
import com.rentatro.inc.lifeatwork.domain.usecaseinterfaces.registartion.document.upload.nexgen.IDocUploadUseCaseProviderGold
import com.rentatro.inc.lifeatwork.domain.usecaseinterfaces.registartion.document.upload.topiclist.nexgen.IDocTopicListUseCaseProviderGold
import com.rentatro.inc.lifeatwork.entities.common.CookiesModel
import com.rentatro.inc.lifeatwork.entities.document.nexgen.DocumentModelGold
import com.rentatro.inc.lifeatwork.platform.usecaseimplementations.registartion.documentlist.docupload.categorylist.nexgen.DocCategoryListUseCaseProviderGold
import com.rentatro.inc.lifeatwork.platform.usecaseimplementations.registartion.documentlist.docupload.nexgen.DocUploadUseCaseProviderGold
import com.rentatro.inc.lifeatwork.platform.usecaseimplementations.registartion.documentlist.docupload.topiclist.nexgen.DocTopicListUseCaseProviderGold

class DocUploadInteractorGold(private val docUploadProcessable: DocCategoryListPresenterGold) {
    /**
     * The providers are typed nullable but are set here to new instances, so the safe calls below
     * reach the use case as written.
     */
    private val categoryListProvider: IDocCategoryListUseCaseProviderGold? = DocCategoryListUseCaseProviderGold()
    private val topicListProvider: IDocTopicListUseCaseProviderGold? = DocTopicListUseCaseProviderGold()
    fun getCategoryListService(
        cookiesModel: CookiesModel,
        url: String,
        documentModelGold: DocumentModelGold?
    ) {
        categoryListProvider?.provideCategoryListUseCase(docUploadProcessable)
            ?.getCategoryList(cookiesModel, url, documentModelGold)
    }

    fun getTopicListService(
        cookiesModel: CookiesModel,
        url: String,
        category: String?,
        documentModelGold: DocumentModelGold?
    ) {
        topicListProvider?.provideTopicListUseCase(docUploadProcessable)
            ?.getTopicList(cookiesModel, url, category, documentModelGold)
    }

    /**
     * Declared after the list methods but initialized with the other properties at construction,
     * before any method can run.
     */
    private val docUploadProvider: IDocUploadUseCaseProviderGold? = DocUploadUseCaseProviderGold()
    /**
     * File content is sent as bytes together with its name and type; isImageType is passed through
     * unchanged to the upload use case.
     */
    fun uploadDocumentService(
        category: String?,
        topic: String?,
        phone: String?,
        comment: String?,
        fileName: String,
        fileBytes: ByteArray?,
        cookiesModel: CookiesModel,
        url: String,
        fileType: String,
        isImageType: Boolean
    ) {
        // fileBytes may be null and is handed on as is; only fileName, cookiesModel, url and
        // fileType are required non-null by this signature.
        docUploadProvider?.provideDocUploadUseCase(docUploadProcessable)?.getDocUploadService(
            category, topic, phone,
            comment, fileName, fileBytes, cookiesModel, url, fileType,
            isImageType
        )
    }
}
