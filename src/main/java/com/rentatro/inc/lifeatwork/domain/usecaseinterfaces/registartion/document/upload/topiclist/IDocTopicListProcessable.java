/*
 * Receiver for topic lookup results: a DocumentTopicModel on success and an LWError.ErrorResponse
 * on failure, each through its own method. Implementers also extend IDomainReachable.
 */
package com.rentatro.inc.lifeatwork.domain.usecaseinterfaces.registartion.document.upload.topiclist;

import com.rentatro.inc.lifeatwork.domain.common.api.IDomainReachable;
import com.rentatro.inc.lifeatwork.entities.common.LWError;
import com.rentatro.inc.lifeatwork.entities.document.DocumentTopicModel;

public interface IDocTopicListProcessable extends IDomainReachable {
    void didReceiveTopic(DocumentTopicModel documentTopicModel);
    void didReceiveTopicError(LWError.ErrorResponse errorResponse);
}
