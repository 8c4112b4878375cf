package com.rentatro.inc.lifeatwork.domain.usecaseinterfaces.registartion.document.doclist.nexgen;

import com.rentatro.inc.lifeatwork.entities.common.CookiesModel;

/**
 * Takes a cookies model instead of the plain token used by the non-Gold variant.
 */
public interface IDocumentListUseCaseGold {
    void documentListGold(CookiesModel cookies, String userId);
}
