/*
 * Screen that shows the third-party license list under a standard header. onCreateView inflates
 * the layout, sets the header title and wires the back and chat icons. onViewCreated then calls
 * init, which builds ThirdPartyLicensesAdapter from three string-array resources and attaches it
 * with a vertical linear layout and divider lines. init reads the lateinit binding, so it must run
 * only after onCreateView has assigned it.
 */
package com.rentatro.inc.lifeatwork.modules.thirdpartylicenses

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.rentatro.inc.lifeatwork.R
import com.rentatro.inc.lifeatwork.common.view.IHeaderIconsClick
import com.rentatro.inc.lifeatwork.databinding.FragmentThirdPartyLicensesBinding
import com.rentatro.inc.lifeatwork.modules.landing.BaseFragment
import com.rentatro.inc.lifeatwork.modules.landing.MainActivity

class ThirdPartyLicensesFragment : BaseFragment(), IHeaderIconsClick {
    private lateinit var binding: FragmentThirdPartyLicensesBinding
    private fun init() {
        // The three arrays must list entries in the same order, since the adapter pairs them by
        // index and counts rows by titles only.
        val recyclerView = binding.recyclerView
        //get data from resources
        val adapter = ThirdPartyLicensesAdapter(
            mContext = recyclerView.context,
            licenseTitleArray = recyclerView.resources.getStringArray(R.array.license_title),
            licenseTypeArray = recyclerView.resources.getStringArray(R.array.license_type_title),
            licenseDescriptionArray = recyclerView.resources.getStringArray(R.array.license_description)
        )
        //setting adapter to recycler view
        recyclerView.adapter = adapter
        recyclerView.layoutManager = LinearLayoutManager(recyclerView.context)
        recyclerView.addItemDecoration(
            DividerItemDecoration(
                recyclerView.context, RecyclerView.VERTICAL
            )
        )


    }


    override fun onClickBack() {
        onBackPressed()
    }

    /**
     * The cast throws if the fragment is hosted by any activity other than MainActivity.
     */
    override fun onClickChat() {
        (activity as MainActivity).handleChatListener()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentThirdPartyLicensesBinding.inflate(layoutInflater, container, false)
        //setting header here
        setHeader(
            binding.includeHeader.llHeaderMain,
            resources.getString(R.string.third_party_licenses_notices),
            this@ThirdPartyLicensesFragment
        )

        // The back icon calls onBackPressed directly, the same path onClickBack takes.
        binding.includeHeader.back.setOnClickListener {
            onBackPressed()
        }
        binding.includeHeader.imgChat.setOnClickListener {
            onClickChat()
        }
        binding.includeHeader.imgBack.setImageResource(R.drawable.blank)

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        init()
    }
}
