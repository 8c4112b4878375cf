/*
 * Receives pension detail results and drives the screen. It covers details with their estimate
 * link, error status or error response, the card list or its empty state, tab visibility and
 * hiding progress.
 */
package com.rentatro.inc.lifeatwork.modules.pension.detils;

import com.rentatro.inc.lifeatwork.domain.common.api.IDomainReachable;
import com.rentatro.inc.lifeatwork.entities.common.LWError;
import com.rentatro.inc.lifeatwork.entities.home.PensionCardDetailModel;
import com.rentatro.inc.lifeatwork.entities.home.pension.details.PensionDetailsModel;
import com.rentatro.inc.lifeatwork.entities.login.StatusModel;

import java.util.List;

public interface IPensionDetailsViewable extends IDomainReachable {

  /**
   * pensionEstimateUrl is the page the pension estimate card opens.
   */
  void onReceivePensionDetailsResponse(PensionDetailsModel pensionDetailsModel, String pensionEstimateUrl);

  void onReceiveErrorCode(StatusModel statusModel);

  void onErrorResponse(LWError.ErrorResponse errorResponse);
    void handleCardDetailsData(List<PensionCardDetailModel> listCardDetail);
    /**
     * Takes no list and pairs with handleCardDetailsData for the case with no card details.
     */
    void handleCardDetailsEmpty();
    void handleTabLayoutVisibility(boolean shouldShow);
    public void hideProgress();

  }
