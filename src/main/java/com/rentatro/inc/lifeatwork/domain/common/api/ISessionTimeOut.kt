package com.rentatro.inc.lifeatwork.domain.common.api

import com.rentatro.inc.lifeatwork.entities.common.CookiesModel

/**
 * This interface is used from below cases
 * 1. when receiving an sessionToken from API response
 * 2. when receiving a sessionTimeOut error
 */
interface ISessionTimeOut {
    fun didReceiveSessionToken(sessionToken: String?)
    /**
     * Default body is empty, so implementers that only handle the plain session token need not
     * override this.
     */
    fun didReceiveSessionTokenNexGen(cookiesModel: CookiesModel) {}
    fun didReceiveSessionTimeOutError(response: String?)
}
