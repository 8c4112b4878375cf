/*
 * Puts the agent's name in the toolbar title, marks that title as an accessibility heading and
 * sends it a focus event.
 */
package com.evdedex.infra.messaging_ui.toolbar

import android.content.Context
import android.util.AttributeSet
import android.view.accessibility.AccessibilityEvent
import android.widget.TextView

import com.evdedex.infra.messaging_ui.R

class CobrowseToolBar(context: Context?, attributeSet: AttributeSet?) : LPToolBar(context, attributeSet){

    private var toolbarTitle: TextView? = null

    override fun setAgentName(agentName: String) {
        // Looked up on every call, so the field stays null until a name is first set.
        toolbarTitle = findViewById(R.id.lpui_toolbar_title)
        setTitleAsAccessibilityHeading(toolbarTitle)
        toolbarTitle?.text = agentName

        toolbarTitle?.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED)
    }
}
