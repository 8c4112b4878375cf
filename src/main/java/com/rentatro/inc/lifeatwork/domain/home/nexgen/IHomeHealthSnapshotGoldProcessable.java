package com.rentatro.inc.lifeatwork.domain.home.nexgen;

import com.rentatro.inc.lifeatwork.domain.common.api.IDomainReachable;
import com.rentatro.inc.lifeatwork.entities.common.LWError;
import com.rentatro.inc.lifeatwork.entities.home.nexgen.HealthSnapshotModelGold;

/**
 * Defines callback methods for handling success and error responses
 * from the health snapshot service for Gold users.
 * Implementations of this interface can process the response data from the service.
 *
 */
public interface IHomeHealthSnapshotGoldProcessable extends IDomainReachable {
    /**
     * Success callback carrying the parsed Gold health snapshot. It shares its name with the
     * use-case method but runs in the opposite direction.
     */
    void getHealthSnapshotGold(HealthSnapshotModelGold healthSnapshotModelGold);

    /**
     * Error callback for the same request, using the shared structured error response.
     */
    void getHealthSnapshotGoldError(LWError.ErrorResponse errorResponse);

}
