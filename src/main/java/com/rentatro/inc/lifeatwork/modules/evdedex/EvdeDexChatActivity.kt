/*
 * Opens a chat conversation through the EvdeDex SDK after fetching a JWT from the app's own
 * server. onCreate sets up shared preferences and the interactor, then getJwtToken sends the
 * request. The configurator's presenter calls handleEvdeDexJwtData with the token. That method
 * initializes the SDK, shows the conversation authenticated by the token, and schedules this
 * activity to finish.
 */
package com.rentatro.inc.lifeatwork.modules.evdedex

import android.os.Bundle
import android.os.Handler
import android.os.Looper

import com.rentatro.inc.lifeatwork.R
import com.rentatro.inc.lifeatwork.common.IViewActionable
import com.rentatro.inc.lifeatwork.common.WebServiceURL
import com.rentatro.inc.lifeatwork.common.base.BaseActivity
import com.rentatro.inc.lifeatwork.modules.landing.accountID
import com.rentatro.inc.lifeatwork.modules.sharedprefrence.SharedPrefHelper
import com.evdedex.infra.ConversationViewParams
import com.evdedex.infra.InitEvdeDexProperties
import com.evdedex.infra.auth.LPAuthenticationParams
import com.evdedex.infra.auth.LPAuthenticationType
import com.evdedex.infra.callbacks.InitEvdeDexCallBack
import com.evdedex.messaging.sdk.api.EvdeDex

class EvdeDexChatActivity : BaseActivity(), IViewActionable, IEvdeDexViewable {
    private val TAG = EvdeDexChatActivity::class.java.simpleName
    private val EVDEDEX_FRAGMENT = "evdedex_fragment"
    /**
     * Set in onCreate from the configurator before getJwtToken runs; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var evdeDexIntractable : IEvdeDexIntractor
    private var jwtToken: String? = ""
    private lateinit var sharedPrefs: SharedPrefHelper

    /**
     * Builds protocol + decrypted domain + "/connect/api/tokens/evdedex" style path from
     * WebServiceURL parts; loading stays shown until handleEvdeDexJwtData hides it.
     */
    private fun getJwtToken(){
        showLoading()
        val url = WebServiceURL.INSTANCE
        val urlBuilder = StringBuilder()
        urlBuilder.append(url.protocol)
        urlBuilder.append(sharedPrefs.getDecryptedString("domainname"))
        urlBuilder.append("/").append(url.connect)
        urlBuilder.append("/").append(url.api).append("/")
        urlBuilder.append(url.tokens)
        urlBuilder.append("/").append(url.evdedex)
        // The request is asynchronous and nothing is returned here; the token arrives through the
        // presenter in handleEvdeDexJwtData.
        evdeDexIntractable.getEvdeDexJwtToken(nexGenSession,urlBuilder.toString())
    }


    /**
     * The conversation is shown only inside onInitSucceed, so a failed initialization leaves
     * nothing but the printed stack trace.
     */
    private fun startImplicitFlow(brandId: String, jwtToken: String) {
        EvdeDex.initialize(this, InitEvdeDexProperties(brandId, "appid", object : InitEvdeDexCallBack {
            override fun onInitFailed(e: Exception) {
                println(e.printStackTrace())
            }

            override fun onInitSucceed() {
                // The JWT fetched from the server is the credential handed to the SDK for
                // authentication.
                val authParams = LPAuthenticationParams(LPAuthenticationType.AUTH)
                authParams.setHostAppJWT(jwtToken)
                val conversationViewParams = ConversationViewParams()
                EvdeDex.showConversation(this@EvdeDexChatActivity, authParams, conversationViewParams)
            }
        }))
    }



    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_live_person)
        sharedPrefs = SharedPrefHelper(this)
        // This activity serves as the activity, the router callback and the view callback, so the
        // presenter built here reports back to this instance.
        evdeDexIntractable = EvdeDexChatConfigurator(this, this,this).interactor
        // Must follow the two assignments above, since it uses both lateinit fields.
        getJwtToken()
    }

    override fun handleEvdeDexJwtData(jwtToken: String) {
        hideLoading()
        startImplicitFlow(accountID, jwtToken)
        // Close this screen shortly after the conversation view has been launched
        Handler(Looper.getMainLooper()).postDelayed({ finish() }, 2000)
    }
}
