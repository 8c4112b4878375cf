package com.rentatro.inc.lifeatwork.domain.home.pension;

import com.rentatro.inc.lifeatwork.entities.home.PensionCardDetailModel;

import java.util.List;

import org.json.JSONObject;

/**
 * Defines a contract for retrieving pension details data from the backend service.
 * Implementations of this interface will handle the fetching of the pension details data
 * and provide it to the caller.
 *
 */
public interface IPensionDetailsUseCase {
    /**
     * Takes an auth string instead of a cookie model. The JSON object is passed as request data.
     */
    void getPensionDetails(String strURL, String strAuth, JSONObject jsonObject);
    /**
     * Processes already-built card models. The results come back through handlePensionData.
     */
    void mangePensionDetailsData(List<PensionCardDetailModel> model);
}
