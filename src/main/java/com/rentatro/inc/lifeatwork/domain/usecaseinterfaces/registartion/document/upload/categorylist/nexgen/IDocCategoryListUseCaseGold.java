package com.rentatro.inc.lifeatwork.domain.usecaseinterfaces.registartion.document.upload.categorylist.nexgen;

import com.rentatro.inc.lifeatwork.entities.common.CookiesModel;
import com.rentatro.inc.lifeatwork.entities.document.nexgen.DocumentModelGold;

/**
 * Also receives the current Gold document model, alongside cookies and url, when fetching
 * categories.
 */
public interface IDocCategoryListUseCaseGold {
    void getCategoryList(CookiesModel cookiesModel, String url, DocumentModelGold documentModelGold);
}
