/*
 * Gives screen fragments a shared base that forwards session, domain-reachability, loading, toast,
 * alert, header and child-fragment requests to the host activity. Most calls check that the
 * fragment is attached before casting the activity to BaseActivity, and do nothing when it is not.
 * setHeader needs a MainActivity host and showAlert a BaseActivity host. The session and
 * reachability callbacks come from IDomainReachable, so network code can report errors through any
 * of these fragments and have the activity handle them.
 */
package com.rentatro.inc.lifeatwork.modules.landing

import android.os.Bundle
import android.widget.LinearLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.rentatro.inc.lifeatwork.LifeAtWorkApplication
import com.rentatro.inc.lifeatwork.R
import com.rentatro.inc.lifeatwork.common.alert.CustomAlertDialog
import com.rentatro.inc.lifeatwork.common.base.BaseActivity
import com.rentatro.inc.lifeatwork.common.view.IHeaderIconsClick
import com.rentatro.inc.lifeatwork.domain.common.api.IDomainReachable
import com.rentatro.inc.lifeatwork.entities.common.CookiesModel

abstract class BaseFragment : Fragment(), IDomainReachable {
    private var bundle: Bundle? = null

    fun setBundle(bundle: Bundle?) {
        this.bundle = bundle
    }

    /**
     * A domain-reachability error is passed on only while the application-wide
     * isDomainReachableError flag is false, so repeated errors are dropped while that flag is set.
     */
    override fun didReceiveDomainReachableError(errorType: Int) {
        if (activity != null && !LifeAtWorkApplication.isDomainReachableError) {
            (activity as BaseActivity).didReceiveDomainReachableError(errorType)
        }
    }

    override fun didReceiveSessionTimeOutError(sessionId: String?) {
        if (activity != null) {
            (activity as BaseActivity).didReceiveSessionTimeOutError(sessionId)
        }
    }

    override fun didReceiveSessionToken(token: String?) {
        if (activity != null) {
            (activity as BaseActivity).didReceiveSessionToken(token as String)
        }
    }

    override fun didReceiveSessionTokenNexGen(cookiesModel: CookiesModel) {
        if (activity != null) {
            (activity as BaseActivity).setNexGenSession(cookiesModel)
        }
    }

    /**
     * Prefers the message held by a BaseActivity host; with any other host it falls back to the
     * string resource, and it returns null when the fragment has no context.
     */
    fun getPermissionDeniedMessageFragment(): String? {
        return if (activity is BaseActivity) {
            (activity as BaseActivity).permissionDeniedMessage
        } else {
            context?.getString(R.string.permission_forcefully_denied)
        }
    }

    fun onBackPressed() {
        activity?.onBackPressed()
    }

    /**
     * The chat and notification defaults read the package-level flags that MainActivity sets, so
     * callers that omit them get whatever those flags hold at call time.
     */
    fun setHeader(
        llHeaderMain: LinearLayout,
        title: String,
        iHeaderIconsClick: IHeaderIconsClick,
        showChatIcon: Boolean = com.rentatro.inc.lifeatwork.modules.landing.showChatIcon,
        showNotificationIcon: Boolean = com.rentatro.inc.lifeatwork.modules.landing.showNotificationIcon,
        showBranding: Boolean = false,
    ) {
        (activity as MainActivity).setHeader(
            llHeaderMain,
            title,
            iHeaderIconsClick,
            showChatIcon,
            showNotificationIcon,
            showBranding
        )
    }

    /**
     * Both button texts default to empty strings and are passed through unchanged.
     */
    fun showAlert(
        title: String,
        message: String,
        leftButtonText: String = "",
        rightButtonText: String = "",
        iCustomAlertDialog: CustomAlertDialog.ICustomAlertDialog,
    ) {
        (activity as BaseActivity).showAlert(
            title,
            message,
            leftButtonText,
            rightButtonText,
            iCustomAlertDialog
        )
    }

    fun showToast(message: String) {
        if (activity != null) {
            (activity as BaseActivity).showToastMessage(message)
        }
    }

    /**
     * Without an attached activity this returns a new default CookiesModel instead of null, so
     * callers always get an object.
     */
    val nexGenHeaders: CookiesModel
        get() = if (activity != null) {
            (activity as BaseActivity).nexGenSession
        } else {
            CookiesModel()
        }

    /**
     * Show loader.
     */
    fun showLoading() {
        (activity as? BaseActivity)?.run {
            // The safe cast makes this a no-op when the fragment is detached or its host is not a
            // BaseActivity.
            showLoading()
        }
    }

    /**
     * Hide loader.
     */
    fun hideLoading() {
        if (activity != null) {
            (activity as BaseActivity).hideLoading()
        }
    }

    /**
     * Forwards every argument unchanged to the activity's addChildFragment; nothing happens when
     * the fragment is detached.
     */
    fun addChildFragment(
        childFragmentManager: FragmentManager,
        containerId: Int,
        fragmentClass: Class<*>,
        tag: String?,
        addToBackStack: Boolean,
        data: Bundle?,
        target: Fragment?,
        targetRequestCode: Int,
        onTop: Boolean,
    ) {
        if (activity != null) {
            (activity as BaseActivity).addChildFragment(
                childFragmentManager,
                containerId,
                fragmentClass,
                tag,
                addToBackStack,
                data,
                target,
                targetRequestCode,
                onTop
            )
        }
    }

    /**
     * Same forwarding as addChildFragment, but to the activity's replaceChildFragment.
     */
    fun replaceChildFragment(
        childFragmentManager: FragmentManager,
        containerId: Int,
        fragmentClass: Class<*>,
        tag: String?,
        addToBackStack: Boolean,
        data: Bundle?,
        target: Fragment?,
        targetRequestCode: Int,
        onTop: Boolean,
    ) {
        if (activity != null) {
            (activity as BaseActivity).replaceChildFragment(
                childFragmentManager,
                containerId,
                fragmentClass,
                tag,
                addToBackStack,
                data,
                target,
                targetRequestCode,
                onTop
            )
        }
    }

}
