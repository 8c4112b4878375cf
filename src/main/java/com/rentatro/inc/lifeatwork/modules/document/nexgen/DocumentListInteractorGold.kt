/*
 * Requests the document list by asking a provider for a use case bound to the given presenter and
 * calling it with cookies and URL; the list, errors and session events return through that
 * presenter's callbacks.
 */
package com.rentatro.inc.lifeatwork.modules.document.nexgen

import com.rentatro.inc.lifeatwork.domain.usecaseinterfaces.registartion.document.doclist.nexgen.IDocumentListUseCaseProviderGold
import com.rentatro.inc.lifeatwork.entities.common.CookiesModel
import com.rentatro.inc.lifeatwork.platform.documentlist.nexgen.DocumentListUseCaseProviderGold

class DocumentListInteractorGold(private val documentListProcessable: DocumentListPresenterGold):IDocumentListIntractableGold{
    private val documentListProvider: IDocumentListUseCaseProviderGold? = DocumentListUseCaseProviderGold()

    override fun getDocumentListServiceGold(
        cookiesModel: CookiesModel,
        url: String
    ) {
        documentListProvider?.provideDocumentListUseCaseGold(documentListProcessable)?.documentListGold(cookiesModel,url)
    }
}
