/*
 * Describes where to navigate: a path, an optional next URL, and a navigation mode that defaults
 * to PUSH.
 */
package com.rentatro.inc.lifeatwork.entities.common

class Route {

    var path: String? = null
    var nextURL: String? = null
    var navigation: NavigationInfo = NavigationInfo.PUSH

    enum class NavigationInfo {
        PUSH, REFRESH, ERROR, POP, INPUT_ERROR, INPUT_SUCCESS
    }
    enum class InputErrorType {
        INPUT_ERROR, INPUT_SUCCESS
    }

}
