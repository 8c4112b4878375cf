/*
 * Requests document categories for a session string from a url.
 */
package com.rentatro.inc.lifeatwork.domain.usecaseinterfaces.registartion.document.upload.categorylist;

public interface IDocCategoryListUseCase {
    void getCategoryList(String smSession, String url);
}
