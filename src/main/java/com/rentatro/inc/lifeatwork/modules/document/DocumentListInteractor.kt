/*
 * Passes a document list request to a use case that reports results to the presenter given in the
 * constructor.
 */
package com.rentatro.inc.lifeatwork.modules.document

import com.rentatro.inc.lifeatwork.domain.usecaseinterfaces.registartion.document.doclist.IDocumentListUseCaseProvider
import com.rentatro.inc.lifeatwork.platform.documentlist.DocumentListUseCaseProvider

class DocumentListInteractor constructor(
	private var documentListProcessable: DocumentListPresenter
) : IDocumentListIntractable {

	/**
	 * Created eagerly; the safe calls below skip the request if it is null.
	 */
	private var documentListProvider: IDocumentListUseCaseProvider? = DocumentListUseCaseProvider()

	override fun getDocumentListService(smSession: String, url: String) {
		documentListProvider?.provideDocumentListUseCase(documentListProcessable)
			?.documentList(smSession, url)
	}

}
