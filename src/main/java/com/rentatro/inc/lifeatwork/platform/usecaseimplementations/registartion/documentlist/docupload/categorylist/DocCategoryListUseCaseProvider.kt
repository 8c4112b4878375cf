/*
 * Supplies a new DocCategoryListUseCase wired to the given callback each time it is asked. As a
 * result, no instance or callback is shared between callers, and each caller receives only its own
 * results.
 */
package com.rentatro.inc.lifeatwork.platform.usecaseimplementations.registartion.documentlist.docupload.categorylist

import com.rentatro.inc.lifeatwork.domain.usecaseinterfaces.registartion.document.upload.categorylist.IDocCategoryListProcessable
import com.rentatro.inc.lifeatwork.domain.usecaseinterfaces.registartion.document.upload.categorylist.IDocCategoryListUseCase
import com.rentatro.inc.lifeatwork.domain.usecaseinterfaces.registartion.document.upload.categorylist.IDocCategoryListUseCaseProvider

class DocCategoryListUseCaseProvider : IDocCategoryListUseCaseProvider {
    override fun provideCategoryListUseCase(callback: IDocCategoryListProcessable): IDocCategoryListUseCase = DocCategoryListUseCase(callback)

}
