/*
 * Shows a bottom sheet with Share, Edit and Delete options and passes each tap to the parent
 * fragment through IMoreOptionBottomSheet. The parent is bound in onAttach, so the sheet can only
 * be shown from a fragment that implements the interface. Click listeners are attached in
 * onViewCreated, and onClick dispatches by view id to the matching callback.
 */
package com.rentatro.inc.lifeatwork.modules.idcard.share

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.rentatro.inc.lifeatwork.R
import com.rentatro.inc.lifeatwork.databinding.MoreBottomOptionsSheetBinding
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

class MoreOptionBottomSheetFragment : BottomSheetDialogFragment(), View.OnClickListener {

    private lateinit var binding: MoreBottomOptionsSheetBinding
    /**
     * Set in onAttach from the parent fragment, which must implement the interface.
     */
    private var iMoreOptionBottomSheet: IMoreOptionBottomSheet? = null

    companion object {
        private const val TAG = "MoreOptionBottomSheetFragment"

        fun newInstance(): MoreOptionBottomSheetFragment = MoreOptionBottomSheetFragment()

        fun getTAG(): String = TAG
    }

    /**
     * Callbacks the parent fragment implements; one of them is called for each tapped option.
     */
    interface IMoreOptionBottomSheet {
        fun onClickShare()

        fun onClickEdit()

        fun onClickDelete()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Only the parent fragment is checked, not the host activity, so the sheet must be shown
        // through a fragment's childFragmentManager; any other host makes attaching throw.
        if (this.parentFragment is IMoreOptionBottomSheet) {
            iMoreOptionBottomSheet = this.parentFragment as IMoreOptionBottomSheet
        } else throw RuntimeException(
            context.toString() +
                    getString(R.string.must_implement_item_click_listener_msg)
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setStyle is called in onCreate, before the dialog is created, so the bottom-sheet theme
        // applies to it.
        setStyle(STYLE_NORMAL, R.style.AppBottomSheetDialogTheme)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = MoreBottomOptionsSheetBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        with(binding) {
            // All three rows share this fragment as their listener, and onClick tells them apart
            // by id.
            tvShare.setOnClickListener(this@MoreOptionBottomSheetFragment)
            tvEdit.setOnClickListener(this@MoreOptionBottomSheetFragment)
            tvDelete.setOnClickListener(this@MoreOptionBottomSheetFragment)
        }
    }

    override fun onClick(v: View) {
        // Ids other than the three option rows are ignored.
        when (v.id) {
            R.id.tvShare -> {
                iMoreOptionBottomSheet?.onClickShare()
            }
            R.id.tvEdit -> {
                iMoreOptionBottomSheet?.onClickEdit()
            }
            R.id.tvDelete -> {
                iMoreOptionBottomSheet?.onClickDelete()
            }
        }
    }

}
