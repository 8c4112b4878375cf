/*
 * Click callback for a retired pension option, passing the model and its title.
 */
package com.rentatro.inc.lifeatwork.modules.pension.adapter;

import com.rentatro.inc.lifeatwork.entities.home.pension.details.PensionRetiredModel;

public interface IRetiredPensionAdapter {
    void onclickRetireOptions(PensionRetiredModel model, String title);
}
