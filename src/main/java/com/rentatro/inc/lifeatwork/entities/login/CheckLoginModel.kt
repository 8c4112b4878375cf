/*
 * Holds a login check result whose only constructor property is status; the other fields have
 * private setters, so callers can only read them.
 */
package com.rentatro.inc.lifeatwork.entities.login

data class CheckLoginModel(val status:String){
    var errorCode:String?=null
        private set
    var errorDesc:String? =null
        private set
    var sid:String?=null
        private set
    var txnId:String?=null
        private set
    var tokenId:String?=null
        private set
    var smSession:String?=null
        private set
    var domain:String?=null
        private set
    var stepUpReq:Boolean?=null
        private set
    var displayMsg:String?=null
        private set

    /**
     * Only status appears, so logs leave out sid and tokenId.
     */
    override fun toString(): String {
        return "CheckLoginModel(status=$status)"
    }
}
