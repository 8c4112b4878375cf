package com.rentatro.inc.lifeatwork.domain.usecaseinterfaces.registartion.document.upload.topiclist.nexgen;

import com.rentatro.inc.lifeatwork.entities.common.CookiesModel;
import com.rentatro.inc.lifeatwork.entities.document.nexgen.DocumentModelGold;

/**
 * Needs the current Gold document model as well as the category whose topics are requested.
 */
public interface IDocTopicListUseCaseGold {
    void getTopicList(CookiesModel cookiesModel, String url, String category, DocumentModelGold documentModelGold);
}
