/*
 * Creates a new DocUploadUseCaseGold bound to the given callback on each call, so callers depend
 * only on the provider and use-case interfaces.
 */
package com.rentatro.inc.lifeatwork.platform.usecaseimplementations.registartion.documentlist.docupload.nexgen

import com.rentatro.inc.lifeatwork.domain.usecaseinterfaces.registartion.document.upload.nexgen.IDocUploadProcessableGold
import com.rentatro.inc.lifeatwork.domain.usecaseinterfaces.registartion.document.upload.nexgen.IDocUploadUseCaseGold
import com.rentatro.inc.lifeatwork.domain.usecaseinterfaces.registartion.document.upload.nexgen.IDocUploadUseCaseProviderGold

class DocUploadUseCaseProviderGold : IDocUploadUseCaseProviderGold {
    /**
     * No instance is cached; every call creates one.
     */
    override fun provideDocUploadUseCase(callback: IDocUploadProcessableGold): IDocUploadUseCaseGold {
        return DocUploadUseCaseGold(callback)
    }
}
