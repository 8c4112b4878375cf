/*
 * Receives MFA delivery results: the offered delivery options, and the reply to a submit, which
 * reuses the registration CreatePinModel type.
 */
package com.rentatro.inc.lifeatwork.modules.login.mfa;

import com.rentatro.inc.lifeatwork.domain.common.api.IDomainReachable;
import com.rentatro.inc.lifeatwork.entities.login.mfa.MFADeviceVerificationModel;
import com.rentatro.inc.lifeatwork.entities.registration.models.createpin.CreatePinModel;

public interface IMFADeviceVerificationViewable extends IDomainReachable {

  void didSubmitData(CreatePinModel createPinModel);

  void didReceiveDeliveryOptions(MFADeviceVerificationModel mfaDeviceVerificationModel);

}
