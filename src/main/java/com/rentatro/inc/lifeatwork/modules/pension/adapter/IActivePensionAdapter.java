package com.rentatro.inc.lifeatwork.modules.pension.adapter;

import com.rentatro.inc.lifeatwork.entities.home.pension.details.PensionActiveModel;

/**
 * Click handler for an option on an active pension item.
 */
public interface IActivePensionAdapter {

  /**
   * The title is the chosen option's label as shown.
   */
  void onclickActiveOptions(PensionActiveModel model, String title);

}
