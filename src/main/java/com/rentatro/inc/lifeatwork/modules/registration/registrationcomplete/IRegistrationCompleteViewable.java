/*
 * Declares only a success callback, taking the RegistrationCompleteModel from the device
 * registration call.
 */
package com.rentatro.inc.lifeatwork.modules.registration.registrationcomplete;

import com.rentatro.inc.lifeatwork.domain.common.api.IDomainReachable;
import com.rentatro.inc.lifeatwork.entities.registration.models.registrationcomplete.RegistrationCompleteModel;

public interface IRegistrationCompleteViewable extends IDomainReachable {

  void didRegistrationSuccess(RegistrationCompleteModel registrationCompleteModel);
}
