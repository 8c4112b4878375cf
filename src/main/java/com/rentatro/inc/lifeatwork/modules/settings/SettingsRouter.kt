/*
 * Declares a settings router, built from a fragment and a callback, with no members.
 */
package com.rentatro.inc.lifeatwork.modules.settings

import com.rentatro.inc.lifeatwork.common.IViewActionable

class SettingsRouter(fragment: SettingsFragment, routerCallBack: IViewActionable)
