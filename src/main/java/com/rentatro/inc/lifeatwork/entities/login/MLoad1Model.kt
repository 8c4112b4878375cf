/*
 * Holds a load result; equals, hashCode and copy from the data class use only status, so instances
 * with equal status compare equal whatever the other fields hold.
 */
package com.rentatro.inc.lifeatwork.entities.login

data class MLoad1Model(val status:String){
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
        return "MLoad1Model(status=$status)"
    }


}
