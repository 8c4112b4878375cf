/*
 * Wraps the private "Mobi" preferences file with plain and EncryptionUtil-encrypted string getters
 * and setters, and a Gson-serialized card list under "card_entry". It also parses a server JSON
 * payload into stored branding, client and cookie values. Writes use apply, which queues the disk
 * write but updates the in-memory values at once. setUXData relies on that when it decrypts the
 * domain it has just saved.
 */
package com.rentatro.inc.lifeatwork.modules.sharedprefrence

import android.content.Context
import android.content.SharedPreferences
import android.util.Base64
import com.rentatro.inc.lifeatwork.common.WebServiceURL
import com.rentatro.inc.lifeatwork.common.utils.encryption.EncryptionUtil
import com.rentatro.inc.lifeatwork.entities.idcard.BenefitCardEntryModel
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import java.lang.reflect.Type
import java.util.ArrayList
import org.json.JSONException
import org.json.JSONObject

class SharedPrefHelper(context: Context){
    private val SHARED_PREF_NAME = "Mobi" /*name of the shared preference file */
    /**
     * Assigned only in init, so the !! in the getters does not throw.
     */
    private    var sp: SharedPreferences? = null

    init {
        sp = context.getSharedPreferences(SHARED_PREF_NAME, Context.MODE_PRIVATE)
    }

    fun saveString(key: String, value: String) {
        val editr = sp?.edit()
        editr?.putString(key, value)?.apply()
    }

    fun saveBool(key: String, value: Boolean) {
        val editr = sp?.edit()
        editr?.putBoolean(key, value)?.apply()
    }

    fun getString(key: String): String {
        return sp?.getString(key, "")!!
    }

    fun getBool(key: String): Boolean {
        return sp?.getBoolean(key, false)!!
    }

    fun remove(key: String) {
        sp?.edit()?.remove(key)?.apply()
    }
    /**
     * If encryption throws, the exception is printed and an empty string is stored under the key,
     * replacing any earlier value.
     */
    fun saveEncryptedString(key: String,value: String) {
        var str=""
        val encryptionUtil=EncryptionUtil()
        try {
             str= encryptionUtil.encrypt(value.toByteArray())
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
        val editr = sp?.edit()
        editr?.putString(key, str)?.apply()
    }

    fun getDecryptedString(key: String): String {
        val strr = sp?.getString(key, "")
        var encryptedString: String? = strr
        val encryptionUtil=EncryptionUtil()
        try {
            // The stored value is decoded as Base64 without line wrapping before decrypting. If
            // decoding or decryption throws, the raw stored string is returned unchanged.
            encryptedString = encryptionUtil.decrypt(Base64.decode(strr, Base64.NO_WRAP))
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
        return encryptedString.toString()
    }
    fun getCardEntry(): ArrayList<BenefitCardEntryModel> {
        // Returns an empty list when "card_entry" is absent or holds an empty string.
        if (sp == null) return ArrayList()
        val gson = Gson()
        val json = getString("card_entry")
        if (json == null || json == "") return ArrayList()

        // The TypeToken subclass keeps the generic element type, so Gson builds
        // BenefitCardEntryModel objects instead of maps.
        val type: Type = object : TypeToken<ArrayList<BenefitCardEntryModel>>() {}.type
        val li: ArrayList<BenefitCardEntryModel> = gson.fromJson(json, type)
        return  li
    }
    fun setCardEntry(cardEntry: ArrayList<BenefitCardEntryModel>) {
        val gson = Gson()
        val json = gson.toJson(cardEntry)
        // Replaces the whole stored list, so adding an entry means reading with getCardEntry,
        // changing the list and saving it here.
        saveString("card_entry", json)
    }


    /**
     * Throws JSONException if the text is not JSON or lacks the "data" object or its "brand"
     * object. Both lookups come before the first save, so nothing is written then. Other fields
     * use optString, which gives an empty string when absent. For example,
     * {"data":{"client":"x","brand":{}}} stores "x" under clintname and empty strings for every
     * colour.
     */
    @Throws(JSONException::class)
    fun setUXData(uxValues: String) {
        val Json = JSONObject(uxValues)

        val jsonObject = Json.getJSONObject("data")
        val devkey = jsonObject.optString("devkey")
        val client = jsonObject.optString("client")
        val clientid = jsonObject.optString("clientId")
        val cust_name = jsonObject.optString("givenName")
        val devid = jsonObject.optString("devid")
        val muid = jsonObject.optString("muid")
        val domain = jsonObject.optString("domain")
        val cdomain = jsonObject.optString("cdomain")
        val wtsdc = jsonObject.optString("wtsdc")

        val brand = jsonObject.getJSONObject("brand")
        val icontintcolorString = brand.optString("iconTintColor")
        val tabbariconCString = brand.optString("tabBarIconSelColor")
        val navtxtCString = brand.optString("navTextColor_L")
        val navbrCString = brand.optString("navBarColor_L")
        val tabbaricnString = brand.optString("tabBarIconColor")
        val tabbrCString = brand.optString("tabBarColor")
        val navtntCString = brand.optString("navTintColor_L")

        val buttonCString = brand.optString("buttonColor")
        val buttontextCString = brand.optString("buttonTextColor")

        // Colours are stored in plain form, while the domains, muid and devkey go through
        // saveEncryptedString.
        saveString("tabbariconC", tabbariconCString)
        saveString("navtxtC", navtxtCString)
        saveString(SharedPrefConstants.iconTintColor, icontintcolorString)
        saveString("navBrC", navbrCString)
        saveString("tabbaricn", tabbaricnString)
        saveString("tabbrC", tabbrCString)
        saveString("navTintC", navtntCString)
        saveString("buttonC", buttonCString)
        saveString(SharedPrefConstants.buttonTextColor, buttontextCString)

        saveEncryptedString("domainname",domain)
        saveEncryptedString("cdomainname",cdomain)
        saveEncryptedString(SharedPrefConstants.muid,muid)

        saveString("devid", devid)
        saveEncryptedString("devkey",devkey)
        saveString("clintname", client)
        saveString("clientId", clientid)
        saveString("cust_name", cust_name)
        // Each cookie reads the domain back with getDecryptedString. This sees the value because
        // saveEncryptedString has already applied it in memory. If decryption fails, the stored
        // text goes into the cookie instead.
        val wtsdcCookieString: String =
            (("WTSDC=" + wtsdc) + ";Path=/;Domain=\""
                    + getDecryptedString("domainname")).toString() + "\";Send for=Secure;Expires=Tue, 19 Jan 2038 03:14:07 GMT;Secure=Yes"
        val logontypeCookieString: String =
            (("logontype=" + WebServiceURL.logintype) + ";Path=/;Domain=\""
                    + getDecryptedString("domainname" )) + "\";Send for=Secure;Expires=Tue, 19 Jan 2038 03:14:07 GMT;Secure=Yes"

        val clientCookieString: String =
            (("client=" + client).toString() + "; Path=/;\$Domain=" +
                    '\"' + getDecryptedString(
                "domainname"
            ) ) + "\";Send for=Secure;Expires=Tue, 19 Jan 2038 03:14:07 GMT;Secure=Yes"

        saveString(SharedPrefConstants.logontypeCookies, logontypeCookieString)
        saveString(SharedPrefConstants.wtsdcCookies, wtsdcCookieString)
        saveString(SharedPrefConstants.clientCookies, clientCookieString)

    }



}
