/*
 * Contract for fetching the document list with a CookiesModel in place of a session string.
 */
package com.rentatro.inc.lifeatwork.modules.document.nexgen;

import com.rentatro.inc.lifeatwork.entities.common.CookiesModel;

public interface IDocumentListIntractableGold {
    void getDocumentListServiceGold(CookiesModel cookiesModel, String url);
}
