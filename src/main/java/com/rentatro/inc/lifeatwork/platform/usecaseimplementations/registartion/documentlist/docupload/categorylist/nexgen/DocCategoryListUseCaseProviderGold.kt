/*
 * Creates a new DocCategoryListUseCaseGold bound to the given callback, so callers depend only on
 * the provider and use-case interfaces.
 */
package com.rentatro.inc.lifeatwork.platform.usecaseimplementations.registartion.documentlist.docupload.categorylist.nexgen

import com.rentatro.inc.lifeatwork.domain.usecaseinterfaces.registartion.document.upload.categorylist.nexgen.IDocCategoryListProcessableGold
import com.rentatro.inc.lifeatwork.domain.usecaseinterfaces.registartion.document.upload.categorylist.nexgen.IDocCategoryListUseCaseGold
import com.rentatro.inc.lifeatwork.domain.usecaseinterfaces.registartion.document.upload.categorylist.nexgen.IDocCategoryListUseCaseProviderGold

class DocCategoryListUseCaseProviderGold : IDocCategoryListUseCaseProviderGold {
    /**
     * Nothing is cached; each call builds a separate instance.
     */
    override fun provideCategoryListUseCase(callback: IDocCategoryListProcessableGold): IDocCategoryListUseCaseGold {
        return DocCategoryListUseCaseGold(callback)
    }
}
