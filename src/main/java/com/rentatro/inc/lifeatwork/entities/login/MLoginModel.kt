/*
 * Holds a login result; only status comes from the constructor, and the remaining fields have
 * private setters and are left out of equals, hashCode and toString.
 */
package com.rentatro.inc.lifeatwork.entities.login

data class MLoginModel(val status:String){
    var errorCode:String?=null
        private set
    var errorDesc:String? =null
        private set
    var txnId:String?=null
        private set
    var sessionid:String?=null
        private set
    var message:String?=null
        private set
    var response:String?=null
        private set
    var displayMsg:String?=null
        private set

    override fun toString(): String {
        return "MLoginModel(status=$status)"
    }


}
