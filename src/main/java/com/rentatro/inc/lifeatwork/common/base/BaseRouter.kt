/*
 * Base class for screen routers: holds an activity and a view callback, and starts a new activity
 * with optional extras, the clear-top and new-task flags, and finishing of the calling activity.
 */
package com.rentatro.inc.lifeatwork.common.base

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.rentatro.inc.lifeatwork.common.IRoutable
import com.rentatro.inc.lifeatwork.common.IViewActionable

abstract class BaseRouter(
    private var activity: Activity,
    private var viewCallback: IViewActionable,
) : IRoutable {

    open fun getActivity(): Activity = activity


    fun launchActivity(
        context : Context,
        destActivity : Class<*>,
        extra : Bundle?,
        clearFlagRequired : Boolean,
        fromActivity : Activity?,
        finishFromActivity : Boolean
    ) {
        val intent = Intent(context,destActivity)
        extra?.let {
            intent.putExtras(it)
        }
        if(clearFlagRequired)
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or
                    Intent.FLAG_ACTIVITY_NEW_TASK)

        // The intent is started from getActivity(), which subclasses may override; context is used
        // only to build the Intent.
        getActivity().startActivity(intent)

        if(finishFromActivity && fromActivity != null){
            fromActivity.finish()
        }
    }
}
