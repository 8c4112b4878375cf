/*
 * Single callback that receives the CreatePinModel returned after the PIN is submitted.
 */
package com.rentatro.inc.lifeatwork.modules.registration.createpin;

import com.rentatro.inc.lifeatwork.domain.common.api.IDomainReachable;
import com.rentatro.inc.lifeatwork.entities.registration.models.createpin.CreatePinModel;

public interface ICreatePinViewable extends IDomainReachable {

  void createPinServiceResponse(CreatePinModel createPinModel);

}
