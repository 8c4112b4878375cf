/*
 * Receives the outcome of a health snapshot request through two separate callbacks: a snapshot
 * model on success, or an LWError.ErrorResponse on error.
 */
package com.rentatro.inc.lifeatwork.domain.home;

import com.rentatro.inc.lifeatwork.domain.common.api.IDomainReachable;
import com.rentatro.inc.lifeatwork.entities.common.LWError;
import com.rentatro.inc.lifeatwork.entities.home.HealthSnapshotModel;

public interface IHomeHealthSnapshotProcessable extends IDomainReachable {
    void getHealthSnapshot(HealthSnapshotModel objHealthSnapshotModel);
    void getHealthSnapshotError(LWError.ErrorResponse objErrorResponse);
}
