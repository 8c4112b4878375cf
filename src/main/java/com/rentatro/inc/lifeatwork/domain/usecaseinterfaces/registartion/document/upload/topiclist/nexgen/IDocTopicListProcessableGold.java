/*
 * Receiver for Gold topic results. On success it gets the DocumentTopicModelGold along with a
 * categoryId string, while on failure it gets only an LWError.ErrorResponse with no category.
 */
package com.rentatro.inc.lifeatwork.domain.usecaseinterfaces.registartion.document.upload.topiclist.nexgen;

import com.rentatro.inc.lifeatwork.domain.common.api.IDomainReachable;
import com.rentatro.inc.lifeatwork.entities.common.LWError;
import com.rentatro.inc.lifeatwork.entities.document.nexgen.DocumentTopicModelGold;

public interface IDocTopicListProcessableGold extends IDomainReachable {
    void didReceiveTopic(DocumentTopicModelGold documentTopicModel, String categoryId);
    void didReceiveTopicError(LWError.ErrorResponse errorResponse);
}
