/*
 * Shows topic names in a Spinner, with the same styling for the closed selection and the open
 * list. Position 0 is gray and all other rows black. Each row uses the FontUtils regular font,
 * taken from the owning fragment's context.
 */
package com.rentatro.inc.lifeatwork.modules.document.documentupload

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.rentatro.inc.lifeatwork.R
import com.rentatro.inc.lifeatwork.common.utils.FontUtils

class TopicSpinnerAdapter(
    private val fragment: DocumentUploadFragment,
    context: Context,
    resource: Int,
    list: ArrayList<String>
) :
    ArrayAdapter<String>(context, resource, list) {
    // Affects opened state of the spinner
    override fun getDropDownView(
        position: Int,
        convertView: View?,
        parent: ViewGroup
    ): View {
        // Rows come from super.getView, not super.getDropDownView, so the open list uses the main
        // layout resource. That layout's root must be a TextView or the cast fails.
        val view: TextView = super.getView(position, convertView, parent) as TextView
        if (position == 0) {
            view.setTextColor(
                ContextCompat.getColor(
                    context,
                    R.color.gray
                )
            ) //Set the first item text color
        } else {
            view.setTextColor(
                ContextCompat.getColor(
                    context,
                    R.color.blackColor
                )
            ) // Set the item text color
        }
        // requireContext throws IllegalStateException if the fragment is detached while the
        // spinner still draws rows.
        view.typeface = FontUtils.getCustomizeRegularFont(fragment.requireContext())

        return view
    }

    // Affects default (closed) state of the spinner
    override fun getView(
        position: Int,
        convertView: View?,
        parent: ViewGroup
    ): View {
        // convertView may be a recycled row, so the color is set on both branches. This stops a
        // gray row from carrying its color to another position.
        val view: TextView = super.getView(position, convertView, parent) as TextView
        if (position == 0) {
            view.setTextColor(
                ContextCompat.getColor(
                    context,
                    R.color.gray
                )
            ) //Set the first item text color
        } else {
            view.setTextColor(
                ContextCompat.getColor(
                    context,
                    R.color.blackColor
                )
            ) // Set the item text color
        }
        view.typeface = FontUtils.getCustomizeRegularFont(fragment.requireContext())

        return view
    }
}
