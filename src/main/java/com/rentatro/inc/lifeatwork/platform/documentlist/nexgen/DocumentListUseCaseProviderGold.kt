/*
 * A factory for the cookie-header document list flow: each call returns a fresh
 * DocumentListUseCaseGold bound to the given IDocumentListProcessableGold callback.
 */
package com.rentatro.inc.lifeatwork.platform.documentlist.nexgen

import com.rentatro.inc.lifeatwork.domain.usecaseinterfaces.registartion.document.doclist.nexgen.IDocumentListProcessableGold
import com.rentatro.inc.lifeatwork.domain.usecaseinterfaces.registartion.document.doclist.nexgen.IDocumentListUseCaseGold
import com.rentatro.inc.lifeatwork.domain.usecaseinterfaces.registartion.document.doclist.nexgen.IDocumentListUseCaseProviderGold

class DocumentListUseCaseProviderGold : IDocumentListUseCaseProviderGold {
    override fun provideDocumentListUseCaseGold(callback: IDocumentListProcessableGold): IDocumentListUseCaseGold {
        return DocumentListUseCaseGold(callback)
    }

}
