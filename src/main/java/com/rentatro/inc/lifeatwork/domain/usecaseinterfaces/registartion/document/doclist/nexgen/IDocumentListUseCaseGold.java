package com.rentatro.inc.lifeatwork.domain.usecaseinterfaces.registartion.document.doclist.nexgen;

import com.rentatro.inc.lifeatwork.entities.common.CookiesModel;

/**
 * Takes a cookies model instead of the session string used by the non-Gold variant.
 */
public interface IDocumentListUseCaseGold {
    void documentListGold(CookiesModel cookiesModel, String url);
}
