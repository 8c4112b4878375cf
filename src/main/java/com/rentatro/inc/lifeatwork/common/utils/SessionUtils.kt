/*
 * Builds and stores the cookie strings a session needs, reading and writing saved values through
 * SharedPrefHelper. Login values arrive through setNexGenSession and setSMSESSION, or are first
 * pulled from the WebView cookie store into a CookiesModel. Each getter wraps a saved value with
 * createSmSession, and getCookieString joins the results through checkRemoveOrAddSemicolon. The
 * class keeps no fields, so creating new SessionUtils instances for inner calls changes nothing.
 */
package com.rentatro.inc.lifeatwork.common.utils

import android.webkit.CookieManager
import com.rentatro.inc.lifeatwork.entities.common.CookiesModel
import com.rentatro.inc.lifeatwork.modules.sharedprefrence.SharedPrefConstants
import com.rentatro.inc.lifeatwork.modules.sharedprefrence.SharedPrefHelper

class SessionUtils {
    /**
     * Returns true only when the text is non-empty and is not exactly the lowercase word "null";
     * "NULL" passes.
     */
    private fun checkNullOrBlank(str: String): Boolean {
        return !(str.isEmpty() || str.equals("null", ignoreCase = false))

    }

    /**
     * Trims the input first. Text longer than five characters with no leading or trailing
     * semicolon gets "; " appended, so "SMSESSION=abc" becomes "SMSESSION=abc; ". Short text or
     * "null" becomes "". Input that already ends in ";" after trimming keeps its untrimmed form,
     * so later passes leave an earlier "; " alone.
     */
    private fun checkRemoveOrAddSemicolon(str: String): String {
        var finalVal = str
        try {
            val tempVal = str.trim()
            // The results of the recursive calls are not used; the original value is returned.
            if ((tempVal.startsWith(";"))) {
                checkRemoveOrAddSemicolon(tempVal.removePrefix(";"))
            } else if (tempVal.endsWith(";")) {
                checkRemoveOrAddSemicolon(tempVal.removeSuffix(";"))
            } else if (!tempVal.isNullOrBlank() && tempVal.isNotEmpty() && tempVal != "null" && tempVal.length > 5) {
                finalVal = "$tempVal; "
            } else {
                finalVal = ""
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        return finalVal
    }

    /**
     * Keeps the text before the first semicolon, or the whole string when there is none.
     */
    private fun getWtsdc(str: String): String {
        val wtsdc = str.split(";")
        return wtsdc[0]
    }

    /**
     * Produces "key=value; Domain=<decrypted domainname>; Path=HttpOnly; Secure= true ;
     * logontype=ma; <first part of the saved wtsdcCookies entry>; client=<clintname>". Only the
     * key and value differ between callers.
     */
    fun createSmSession(key: String, value: String, shareprefs: SharedPrefHelper): String {
        var returnString = ""
        val sessionCookies =
            "logontype=ma; ${getWtsdc(shareprefs.getString(SharedPrefConstants.wtsdcCookies))}; client=${
                shareprefs.getString(
                    "clintname"
                )
            }"
        returnString =
            "$key=$value; Domain=${shareprefs.getDecryptedString("domainname")}; Path=HttpOnly; Secure= true ; $sessionCookies"
        return returnString
    }

    /**
     * Appends the first-session, SMSESSION and token entries in that order, running each partial
     * result through checkRemoveOrAddSemicolon; when allCookiesRequired is false the result is "".
     */
    fun getCookieString(
        shareprefs: SharedPrefHelper,
        allCookiesRequired: Boolean = true,
        firstTimeSession: Boolean = true
    ): String {
        var cookiesString = ""

        if (allCookiesRequired) {
            if (firstTimeSession) {
                val firstSession = getFirstSessionIDString(shareprefs)
                if (checkNullOrBlank(firstSession)) {
                    cookiesString +=  firstSession
                }
            }

            // Normalising here gives the next append a trailing "; " to join on; an empty string
            // stays empty.
            cookiesString = checkRemoveOrAddSemicolon(cookiesString)

            val smSesion = getSMSessionCookieString(shareprefs)
            // A wrapped SMSESSION entry ends with the client part and no semicolon, so normalising
            // adds "; " and the token entry can follow it.
            cookiesString = if (checkNullOrBlank(smSesion)) (cookiesString + smSesion)
                .run { checkRemoveOrAddSemicolon(this) }
            else checkRemoveOrAddSemicolon(cookiesString)

            val tokenID = getTokenCookieString(shareprefs)
            cookiesString = if (checkNullOrBlank(tokenID)) (cookiesString + tokenID)
                .run { checkRemoveOrAddSemicolon(this) }
            else checkRemoveOrAddSemicolon(cookiesString)
        }

        return checkRemoveOrAddSemicolon(cookiesString)
    }


    /**
     * Returns "" unless a firstSession value is stored and is not "null"; otherwise it wraps that
     * value as a SESSION cookie.
     */
    fun getFirstSessionIDString(shareprefs: SharedPrefHelper): String {
        var SessionID = ""
        val firstSession = shareprefs.getString("firstSession")
        if (firstSession.isNotEmpty() && firstSession != "null") {
            SessionID = SessionUtils().createSmSession("SESSION", firstSession, shareprefs)
        }
        return SessionID
    }

    fun getSMSESSIONFromWebUrl(url: String?): CookiesModel {

        val cookies = CookieManager.getInstance().getCookie(url)
        val cookiesMap: MutableMap<String, String> = HashMap()
        if (cookies != null) {
            val cookiesArray =
                cookies.split(";").toTypedArray()
            if (cookiesArray.size > 0) {
                for (call_index in cookiesArray.indices) {
                    val data =
                        cookiesArray[call_index].split(
                            "=", limit = 2
                        ).toTypedArray()
                    // Splitting only at the first '=' keeps data[1] whole, so a value that itself
                    // contains '=' is preserved; for example "k=a=b" yields "a=b".
                    if (data.size > 1) {
                        val key = data[0].trim { it <= ' ' }
                        val value = data[1].trim { it <= ' ' }
                        // A repeated name overwrites the earlier value, so the last occurrence
                        // wins; pieces without "=" are dropped.
                        cookiesMap[key] = value
                    }
                }
            }
        }

        val cookiesModel = CookiesModel()
        // Only these two names are copied; other cookies are ignored, and an absent name leaves
        // its field untouched.
        if (cookiesMap.containsKey("SMSESSION")) {
            cookiesModel.smSession = cookiesMap["SMSESSION"]
        }
        if (cookiesMap.containsKey("iPlanetDirectoryPro")) {
            cookiesModel.iPlanetDirectoryPro = cookiesMap.get("iPlanetDirectoryPro")
        }
        return cookiesModel
    }

    fun getSMSessionCookieString(shareprefs: SharedPrefHelper): String {
        var SMSession = ""
        val tempSession = shareprefs.getString("ValuSmsesionSP")
        if (tempSession.isNotEmpty() && tempSession != "null") {
            SMSession = SessionUtils().createSmSession(
                "SMSESSION",
                shareprefs.getString("ValuSmsesionSP"),
                shareprefs
            )
        }

        return SMSession
    }

    /**
     * Returns a bare name=value pair with no attributes. When both a session and a token are
     * stored, the token is assigned last, so "iPlanetDirectoryPro=t" is returned.
     */
    fun getSmSessionOrTokenString(shareprefs: SharedPrefHelper): String {
        var SMSession = ""
        val tempSession = shareprefs.getString("ValuSmsesionSP")
        val tempToken = shareprefs.getString("tokenID")
        if (tempSession.isNotEmpty() && tempSession != "null") {
            SMSession = "SMSESSION=" + tempSession
        }
        if (tempToken.isNotEmpty() && tempToken != "null") {
            SMSession = "iPlanetDirectoryPro=" + tempToken
        }

        return SMSession
    }

    fun getTokenCookieString(shareprefs: SharedPrefHelper): String {
        var tokenCookie = ""
        val tempToken = shareprefs.getString("tokenID")
        if (tempToken.isNotEmpty() && tempToken != "null") {
            tokenCookie =
                SessionUtils().createSmSession("iPlanetDirectoryPro", tempToken, shareprefs)
        }

        return tokenCookie
    }

    /**
     * Writes the same value under two keys. It skips null, empty, "null" and "LOGGEDOFF" in any
     * case, so a logout marker never replaces a saved session.
     */
    fun setSMSESSION(currentSessionCookie: String?, shareprefs: SharedPrefHelper) {
        if (currentSessionCookie != null && currentSessionCookie.isNotEmpty() && currentSessionCookie != "null" && !currentSessionCookie.equals(
                "LOGGEDOFF",
                true
            )
        ) {
            shareprefs.saveString("ValuSmsesionSP", currentSessionCookie)
            shareprefs.saveString("firstSmsession", currentSessionCookie)
        }
    }

    /**
     * Each value is saved only when it is longer than 20 characters; otherwise the stored entry
     * stays as it was. The SMSESSION value goes through setSMSESSION, so it is also stored under
     * firstSmsession.
     */
    fun setNexGenSession(cookiesModel: CookiesModel, sharePrefs: SharedPrefHelper) {
        if (cookiesModel.smSession != null && cookiesModel.smSession!!.isNotEmpty() && cookiesModel.smSession!!.length > 20) {
            SessionUtils().setSMSESSION(cookiesModel.smSession, sharePrefs)
        }
        if (cookiesModel.ngSession != null && cookiesModel.ngSession!!.isNotEmpty() && cookiesModel.ngSession!!.length > 20) {
            cookiesModel.ngSession?.let {
                sharePrefs.saveString(
                    "nexGenSession",
                    it
                )
            }
        }
        if (cookiesModel.ngAuthentication != null && cookiesModel.ngAuthentication!!.isNotEmpty() && cookiesModel.ngAuthentication!!.length > 20) {
            cookiesModel.ngAuthentication?.let {
                sharePrefs.saveString(
                    "nexGenAuth",
                    it
                )
            }
        }
    }
}
