package com.rentatro.inc.lifeatwork.domain.home.healthEquity;

import com.rentatro.inc.lifeatwork.domain.common.api.IDomainReachable;
import com.rentatro.inc.lifeatwork.entities.common.LWError;
import com.rentatro.inc.lifeatwork.entities.home.healthEquity.HealthEquityModel;

/**
 * IHealthEquityProcessable extends IDomainReachable and defines callback
 * methods for handling the response of health equity data.
 * Implementations of this interface can process the health equity data by implementing
 * the handleHealthEquityModel and handleHealthEquityFailure methods.
 *
 */
public interface IHealthEquityProcessable extends IDomainReachable {
    /**
     * Success path for the health equity fetch. It is called with a parsed model rather than the
     * raw body.
     */
    void handleHealthEquityModel(HealthEquityModel healthEquityModel);
    /**
     * Carries a failure as plain text.
     */
    void handleHealthEquityFailure(String  strFailureMessage);
    /**
     * Carries a failure as a structured error response. It is kept apart from the plain-text
     * failure callback, so implementations must handle both.
     */
    void handleHealthEquityFailureError(LWError.ErrorResponse errorResponse);
}
