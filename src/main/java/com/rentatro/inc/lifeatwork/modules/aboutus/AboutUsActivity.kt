/*
 * Fragment that shows the installed app's version name under a shared header with back and chat
 * actions. onCreateView inflates the layout and wires the header, then onViewCreated fills in the
 * version text.
 */
package com.rentatro.inc.lifeatwork.modules.aboutus

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.rentatro.inc.lifeatwork.R
import com.rentatro.inc.lifeatwork.common.view.IHeaderIconsClick
import com.rentatro.inc.lifeatwork.databinding.ActivityAboutUsBinding
import com.rentatro.inc.lifeatwork.modules.landing.BaseFragment
import com.rentatro.inc.lifeatwork.modules.landing.MainActivity

class AboutUsActivity : BaseFragment(),IHeaderIconsClick {


    private lateinit var binding: ActivityAboutUsBinding

    private fun init() {
        // Reads this app's own package info with no extra flags and shows its versionName.
        binding.versionId.text =
            requireActivity().packageManager.getPackageInfo(requireContext().packageName, 0).versionName

    }

    override fun onClickBack() {
        onBackPressed()

    }

    /**
     * Requires the host activity to be MainActivity, because the cast throws otherwise.
     */
    override fun onClickChat() {
            (activity as MainActivity).handleChatListener()

    }

  override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The binding must be assigned here before onViewCreated runs init, or reading the
        // lateinit binding there would throw.
        binding = ActivityAboutUsBinding.inflate(layoutInflater, container, false)
        setHeader(binding.includeHeader.llHeaderMain, resources.getString(R.string.about_us),this)
        // A tap on back calls onBackPressed directly, the same action as onClickBack.
        binding.includeHeader.back.setOnClickListener { onBackPressed() }
        binding.includeHeader.imgChat.setOnClickListener { onClickChat() }
        // Replaces the header's back image with the blank drawable.
        binding.includeHeader.imgBack.setImageResource(R.drawable.blank)
        return binding.root
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        init()
    }
}
