/*
 * Creates an IDocCategoryListUseCaseGold wired to the Gold category processable that receives its
 * results.
 */
package com.rentatro.inc.lifeatwork.domain.usecaseinterfaces.registartion.document.upload.categorylist.nexgen;

public interface IDocCategoryListUseCaseProviderGold {
    IDocCategoryListUseCaseGold provideCategoryListUseCase(IDocCategoryListProcessableGold docCategoryListProcessable);
}
