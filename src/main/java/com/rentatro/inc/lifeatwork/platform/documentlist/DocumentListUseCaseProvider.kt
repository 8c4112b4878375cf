/*
 * A factory that hands out a new DocumentListUseCase wired to the given callback on each call, so
 * no use case is shared between callers.
 */
package com.rentatro.inc.lifeatwork.platform.documentlist

import com.rentatro.inc.lifeatwork.domain.usecaseinterfaces.registartion.document.doclist.IDocumentListProcessable
import com.rentatro.inc.lifeatwork.domain.usecaseinterfaces.registartion.document.doclist.IDocumentListUseCase
import com.rentatro.inc.lifeatwork.domain.usecaseinterfaces.registartion.document.doclist.IDocumentListUseCaseProvider

class DocumentListUseCaseProvider : IDocumentListUseCaseProvider {
    override fun provideDocumentListUseCase(callback: IDocumentListProcessable): IDocumentListUseCase {
        return DocumentListUseCase(callback)
    }

}
