/*
 * Receives registration delivery results, one callback per call: the delivery options offered, and
 * the reply after a submit.
 */
package com.rentatro.inc.lifeatwork.modules.registration.deliveryoptions;

import com.rentatro.inc.lifeatwork.domain.common.api.IDomainReachable;
import com.rentatro.inc.lifeatwork.entities.registration.models.deliveryoptions.DeviceVerificationSubmitDataModel;
import com.rentatro.inc.lifeatwork.entities.registration.models.deliveryoptions.RegistrationCodeDeliveryOptionsModel;

public interface IDeviceVerificationViewable extends IDomainReachable {

  /**
   * Takes its own DeviceVerificationSubmitDataModel, unlike the MFA flow's submit, which returns a
   * CreatePinModel.
   */
  void didSubmitData(DeviceVerificationSubmitDataModel deviceVerificationSubmitDataModel);

  void didReceiveDeliveryOptions(
      RegistrationCodeDeliveryOptionsModel registrationCodeDeliveryOptionsModel);

}
