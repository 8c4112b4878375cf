package com.rentatro.inc.lifeatwork.modules.pension.adapter;

import com.rentatro.inc.lifeatwork.entities.home.pension.details.PensionActiveModel;

/**
 * Click handler for an option on an active pension item.
 */
public interface IActivePensionAdapter {

  /**
   * The optionId identifies which option on that model was chosen.
   */
  void onclickRetireOptions(PensionActiveModel model, String optionId);

}
