package com.rentatro.inc.lifeatwork.domain.home.bw.accountsummary;

import com.rentatro.inc.lifeatwork.domain.common.api.IDomainReachable;
import com.rentatro.inc.lifeatwork.entities.home.bw.accountsummary.BWDataModel;

/**
 * IBWAccountSummaryProcessable extends IDomainReachable and defines callback
 * methods for handling the response of account summary data.
 * Implementations of this interface can process the account summary data by implementing
 * the handelAccountSummary method.
 *
 */
public interface IBWAccountSummaryProcessable extends IDomainReachable {
    /**
     * Receives the account summary once the use case has fetched it. The model has already been
     * parsed, so implementations do not see the raw response.
     */
    void handelAccountSummary(BWDataModel bwDataModel);
}
