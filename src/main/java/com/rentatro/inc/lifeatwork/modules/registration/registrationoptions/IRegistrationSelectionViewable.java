/*
 * Receives the URL locator result: a RegistrationOptionsModel on success, or an
 * LWError.ErrorResponse through the separate error callback.
 */
package com.rentatro.inc.lifeatwork.modules.registration.registrationoptions;

import com.rentatro.inc.lifeatwork.domain.common.api.IDomainReachable;
import com.rentatro.inc.lifeatwork.entities.common.LWError;
import com.rentatro.inc.lifeatwork.entities.registration.models.registrationoptions.RegistrationOptionsModel;

public interface IRegistrationSelectionViewable extends IDomainReachable {

  void didReceiveUrlLocatorService(RegistrationOptionsModel registrationOptionsModel);

  void didReceiveUrlLocatorServiceError(LWError.ErrorResponse errorResponse);
}
