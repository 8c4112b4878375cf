package com.rentatro.inc.lifeatwork.modules.home;

import com.rentatro.inc.lifeatwork.domain.common.api.IDomainReachable;
import com.rentatro.inc.lifeatwork.entities.home.AEDetailsModel;
import com.rentatro.inc.lifeatwork.entities.home.AENoticeDetailsModel;
import com.rentatro.inc.lifeatwork.entities.home.CurrentLifeEventModel;
import com.rentatro.inc.lifeatwork.entities.home.HealthSnapshotModel;
import com.rentatro.inc.lifeatwork.entities.home.PensionCardDetailModel;
import com.rentatro.inc.lifeatwork.entities.home.bw.accountsummary.BWAccountModel;
import com.rentatro.inc.lifeatwork.entities.home.healthEquity.SavingsAccountListModel;
import com.rentatro.inc.lifeatwork.entities.home.nexgen.pension.NexGenMessages;
import com.rentatro.inc.lifeatwork.entities.login.bw.token.BWTokenResponseModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Home screen callbacks. Some failures arrive as plain strings or bare methods rather than
 * ErrorResponse, so handlers differ per request.
 */
public interface IHomeViewable extends IDomainReachable {
    /***
     * Handles respective interface calls made on the success response for current life event service call.
     *
     * @param model    the model that will contain the response from current life event service call.
     */
    void getAEDetailsService(AEDetailsModel model);

    /***
     * Handles respective interface calls made on the success response for a/e notice details service call.
     *
     * @param model    the model that will contain the response from a/e notice details service call.
     */
    void getAENoticeDetailsService(AENoticeDetailsModel model);

    /***
     * Handles respective interface calls made on the success response for health snapshot service call.
     *
     * @param model    the model that will contain the response from health snapshot service call.
     */
    void getHealthSnapshot(HealthSnapshotModel model);

    /***
     * Handles respective interface calls made on the success response for bw token service call.
     *
     * @param model the model that will contain the response from bw token service call.
     */
    void handleBwTokenData(BWTokenResponseModel model);

    /***
     * Handles the error callback received from the bw token service call.
     *
     * @param message message of the error.
     */
    void handleBwTokenError(String message);

    /***
     * Handles the success callback received from the health equity service call.
     *
     * @param model model that will store the response from health equity service.
     */
    void handleHealthEquityModel(SavingsAccountListModel model);

    /***
     * Handles the error callback received from the health equity service call.
     *
     * @param error the error message that will be received on failure of api.
     */
    public void handleHealthEquityFailure(String error);

    /***
     * Handles respective interface calls made on the success response for account summary service call.
     *
     * @param accountModelArrayList the arraylist that will contain the list of accounts received in response from
     *                              account service api.
     */
    void handelAccountSummary(ArrayList<BWAccountModel> accountModelArrayList);

    /***
     * Handles respective interface calls made on the success response for pension service call.
     *
     * @param pensionModelArrayList contains the list of pension card details received in response from
     *                              pension card service call.
     */
    void handlePensionData(ArrayList<PensionCardDetailModel> pensionModelArrayList);

    /***
     * Handles respective interface calls to be made on the retry UI visible callback on pension cards.
     * Update UI visibility for Pension and Account SUmmary card on retry Visible callback.
     */
    void handlePensionCardRetry();

    /***
     * Handles error response for pension cards.
     */
    void handlePensionCardError();

    /***
     * Handles respective interface calls on loading bar to be hidden.
     */
    void hideLoadingBar();

    /***
     * Handles respective interface calls made on the success response for current life event service call.
     *
     * @param model    the model that will contain the response from current life event service call.
     */
    void getAEDetailsServiceGold(CurrentLifeEventModel model);

    /***
     * Handles respective interface calls made on the success response for pension service call.
     * @param pensionCardDetailModelArrayList contains the list of pension card details received in response from
     *                              pension card service call.
     * @param nexGenMessages list of messages from pension api     and document API
     * @param byNexGen indicates whether the data came from the Nex Gen API call
     * @param messageApiFailed  flag will be true if Messages Api failed
     */
    void handleNexGenPensionData(ArrayList<PensionCardDetailModel> pensionCardDetailModelArrayList, HashMap<String , List<NexGenMessages>> nexGenMessages, String byNexGen, boolean messageApiFailed);
}
