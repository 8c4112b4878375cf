/*
 * Creates an IDocCategoryListUseCase wired to the processable that receives category results.
 */
package com.rentatro.inc.lifeatwork.domain.usecaseinterfaces.registartion.document.upload.categorylist;

public interface IDocCategoryListUseCaseProvider {
    IDocCategoryListUseCase provideCategoryListUseCase(IDocCategoryListProcessable docCategoryListProcessable);
}
