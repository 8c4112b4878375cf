/*
 * Shows the read-only details of one document, taken from the fragment's arguments. onCreateView
 * inflates the binding, and onViewCreated then sets the header and fonts, fills the fields and
 * wires the link. The binding must exist before onViewCreated runs. Back and chat taps on the
 * header arrive through the IHeaderIconsClick callbacks.
 */
package com.rentatro.inc.lifeatwork.modules.document

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.rentatro.inc.lifeatwork.R
import com.rentatro.inc.lifeatwork.common.base.BaseActivity
import com.rentatro.inc.lifeatwork.common.utils.FontUtils
import com.rentatro.inc.lifeatwork.common.view.IHeaderIconsClick
import com.rentatro.inc.lifeatwork.databinding.FragmentDocumentDetailBinding
import com.rentatro.inc.lifeatwork.modules.landing.BaseFragment
import com.rentatro.inc.lifeatwork.modules.landing.MainActivity

class DocumentDetailFragment : BaseFragment(), IHeaderIconsClick {

    /**
     * Assigned in onCreateView; reading it before then throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var binding: FragmentDocumentDetailBinding

    /**
     * Labels get the bold font and values the regular one; txtViewUrl is not touched here and
     * keeps its layout typeface.
     */
    private fun setFont() {
        binding.includeHeader.tvTitle.typeface =
            FontUtils.getCustomizeRegularFont(requireContext())
        binding.txtCategoryLabel.typeface = FontUtils.getCustomizeBoldFont(requireContext())
        binding.txtCategory.typeface = FontUtils.getCustomizeRegularFont(requireContext())
        binding.txtTopicLabel.typeface = FontUtils.getCustomizeBoldFont(requireContext())
        binding.txtTopic.typeface = FontUtils.getCustomizeRegularFont(requireContext())
        binding.txtStatusLabel.typeface = FontUtils.getCustomizeBoldFont(requireContext())
        binding.txtStatus.typeface = FontUtils.getCustomizeRegularFont(requireContext())
        binding.txtCreatedDateLabel.typeface = FontUtils.getCustomizeBoldFont(requireContext())
        binding.txtCreatedDate.typeface = FontUtils.getCustomizeRegularFont(requireContext())
        binding.txtNotesLabel.typeface = FontUtils.getCustomizeBoldFont(requireContext())
        binding.txtNotes.typeface = FontUtils.getCustomizeRegularFont(requireContext())
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflates from the fragment's own layoutInflater without the container, and the fragment
        // system attaches the returned root.
        binding = FragmentDocumentDetailBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setHeader(
            binding.includeHeader.llHeaderMain,
            resources.getString(R.string.tabDocCenter),
            this
        )
        // The back icon shows the blank drawable, while taps on the header still reach onClickBack
        // through setHeader's callback.
        binding.includeHeader.imgBack.setImageResource(R.drawable.blank)
        setFont()
        // Arguments must be set, because null arguments make the !! throw a NullPointerException.
        // Any missing key yields null, which leaves that TextView empty.
        if (!arguments?.isEmpty!!) {
            binding.txtTopic.text = arguments?.getString("topic")
            binding.txtCategory.text = arguments?.getString("category")
            binding.txtStatus.text = arguments?.getString("uploadstatus")
            binding.txtCreatedDate.text = arguments?.getString("createdate")
            binding.txtNotes.text = arguments?.getString("note")
            binding.txtViewUrl.text = arguments?.getString("viewUrl")
        }
        // The URL is read again at tap time, so nothing opens if the key is absent or the host is
        // not a BaseActivity.
        binding.txtViewUrl.setOnClickListener { arguments?.getString("viewUrl")?.let { (activity as? BaseActivity)?.openPdf(it) } }
    }

    override fun onClickBack() {
        onBackPressed()
    }

    /**
     * Assumes the host is MainActivity; any other host throws ClassCastException here.
     */
    override fun onClickChat() {
        (activity as MainActivity).handleChatListener()
    }
}
