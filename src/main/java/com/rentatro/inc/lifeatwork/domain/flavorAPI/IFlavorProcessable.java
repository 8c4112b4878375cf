package com.rentatro.inc.lifeatwork.domain.flavorAPI;

import com.rentatro.inc.lifeatwork.domain.common.api.IDomainReachable;
import com.rentatro.inc.lifeatwork.entities.flavorAPI.FlavorModel;

/**
 * Callbacks for the flavor request: success, an error message as a string, or a thrown failure.
 */
public interface IFlavorProcessable extends IDomainReachable {

    // Define the callback method to handle the response data
    void didReceiveFlavor(FlavorModel objFlavor);

    // Define a callback method to handle errors
    void didReceiveFlavorError(String result);

    // Define a callback method to handle failure result
    void handleFailureResult(Throwable throwable);
}
