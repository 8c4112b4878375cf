/*
 * Receives the replies to both registration code calls. Each arrives as a RegistrationCodeModel,
 * so only the method called tells the two apart.
 */
package com.rentatro.inc.lifeatwork.modules.registration.registrationcode;

import com.rentatro.inc.lifeatwork.domain.common.api.IDomainReachable;
import com.rentatro.inc.lifeatwork.entities.registration.models.registrationcode.RegistrationCodeModel;

public interface IRegistrationCodeViewable extends IDomainReachable {

    void didSubmitRegistrationCodeService(RegistrationCodeModel registrationCodeModel);

    void didAddNewDeviceToServerService(RegistrationCodeModel registrationCodeModel);

}
