/*
 * Builds the app's menu screen, where each row opens another screen inside this fragment's own
 * frame_container. onCreateView creates the binding and the preference helper. init, called from
 * onViewCreated, relies on both being set. Settings, about-us and licence rows swap in a child
 * fragment. Help, profile, privacy and terms rows go through openWebView, which packs a title and
 * endpoint into a Bundle for the web view screen. The configuration string "LWC" or "LW6" picks
 * both the row labels and the endpoint, and the logout row asks for confirmation before returning
 * to login.
 */
package com.rentatro.inc.lifeatwork.modules.moreoptions

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.rentatro.inc.lifeatwork.R
import com.rentatro.inc.lifeatwork.common.WebServiceURL
import com.rentatro.inc.lifeatwork.common.alert.CustomAlertDialog
import com.rentatro.inc.lifeatwork.common.branding.BrandingViews
import com.rentatro.inc.lifeatwork.common.configuration.AppConfiguration
import com.rentatro.inc.lifeatwork.common.utils.FontUtils
import com.rentatro.inc.lifeatwork.common.view.IHeaderIconsClick
import com.rentatro.inc.lifeatwork.common.webview.CustomWebViewActivity
import com.rentatro.inc.lifeatwork.databinding.FragmentMoreOptionsBinding
import com.rentatro.inc.lifeatwork.modules.aboutus.AboutUsActivity
import com.rentatro.inc.lifeatwork.modules.landing.BaseFragment
import com.rentatro.inc.lifeatwork.modules.landing.MainActivity
import com.rentatro.inc.lifeatwork.modules.landing.showBrandingColor
import com.rentatro.inc.lifeatwork.modules.login.LoginActivity
import com.rentatro.inc.lifeatwork.modules.settings.SettingsFragment
import com.rentatro.inc.lifeatwork.modules.sharedprefrence.SharedPrefHelper
import com.rentatro.inc.lifeatwork.modules.thirdpartylicenses.ThirdPartyLicensesFragment

/**
 * Registers itself as the header click receiver by passing this to setHeader, so header taps
 * arrive at onClickBack and onClickChat.
 */
class MoreOptionsFragment : BaseFragment(), IHeaderIconsClick {
    /**
     * Assigned in onCreateView and read by every other method, so none of them may run before the
     * view is created.
     */
    lateinit var binding: FragmentMoreOptionsBinding
    /**
     * Built from the binding's context, so it exists only after inflation; every configuration
     * check below reads through it.
     */
    private lateinit var sharedPrefHelper: SharedPrefHelper

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the fragment manager attaches the returned root itself.
        binding = FragmentMoreOptionsBinding.inflate(layoutInflater, container, false)
        sharedPrefHelper = SharedPrefHelper(binding.root.context)
        // The header title is the menu string, and this fragment receives its icon clicks.
        setHeader(
            binding.includeHeader.llHeaderMain,
            resources.getString(R.string.menu),
            this,
        )
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        init()
        // showBrandingColor is a top-level flag from the landing package; when it is off the icons
        // keep their layout colours.
        if (showBrandingColor) {
            setBrandingColor()
        }
    }

    private fun init() {
        binding.txtSettings.typeface = FontUtils.getCustomizeRegularFont(requireContext())
        binding.txtHelp.typeface = FontUtils.getCustomizeRegularFont(requireContext())
        binding.txtProfile.typeface = FontUtils.getCustomizeRegularFont(requireContext())

        //change text for LWC configuration
        val appConfigValue = AppConfiguration().checkConnectAppConfiguration(sharedPrefHelper)
        // Read once here for labels and icon. The click handlers below read it again at tap time,
        // so the destinations follow whatever value is stored then.
        if (appConfigValue == "LWC") {
            val scale: Float? = context?.resources?.displayMetrics?.density
            // Converts 16 dp to pixels, e.g. density 2.0 gives 32 px of padding on each side of
            // the help icon. Because init runs from onViewCreated, the fragment is attached when
            // this is reached.
            val padding = (16 * scale!!).toInt()
            binding.txtHelp.text = getString(R.string.contactUs)
            binding.txtTermsAndCondition.text = getString(R.string.terms_of_use)
            binding.txtPrivacyPolicy.text = getString(R.string.privacy_statement)
            binding.imgHelp.setImageResource(R.drawable.icon_contact_us)
            binding.imgHelp.setPadding(padding, padding, padding, padding)
        }

        binding.txtPrivacyPolicy.typeface = FontUtils.getCustomizeRegularFont(requireContext())
        binding.txtTermsAndCondition.typeface = FontUtils.getCustomizeRegularFont(requireContext())
        binding.txtAboutUs.typeface = FontUtils.getCustomizeRegularFont(requireContext())
        binding.txtThirdParty.typeface = FontUtils.getCustomizeRegularFont(requireContext())
        binding.txtLogOut.typeface = FontUtils.getCustomizeRegularFont(requireContext())
        binding.setting.setOnClickListener {
            replaceChildFragment(
                childFragmentManager,
                R.id.frame_container,
                SettingsFragment::class.java,
                "SettingsFragment",
                true,
                null,
                null,
                0,
                false,
            )
        }
        // Only "LWC" and "LW6" open a page; for any other value a tap on help does nothing.
        binding.help.setOnClickListener {
            if (AppConfiguration().checkConnectAppConfiguration(sharedPrefHelper) == "LWC") {
                openWebView(getString(R.string.contactUs), WebServiceURL.mhelp_GOLD)
            } else if (AppConfiguration().checkConnectAppConfiguration(sharedPrefHelper) == "LW6") {
                openWebView(getString(R.string.help), WebServiceURL.mhelp)
            }
        }
        // Unlike help, privacy and terms, profile always opens a web view, falling back to an
        // empty endpoint for an unknown configuration.
        binding.profile.setOnClickListener {
            val url =
                if (AppConfiguration().checkConnectAppConfiguration(sharedPrefHelper) == "LWC") {
                    WebServiceURL.connectProfile
                } else if (AppConfiguration().checkConnectAppConfiguration(sharedPrefHelper) == "LW6") {
                    WebServiceURL.lwProfile
                } else {
                    ""
                }

            // Profile is the only row that passes true for the after-login flag.
            openWebView(
                getString(R.string.profile),
                url, true
            )
        }
        binding.privacyPolicy.setOnClickListener {
            if (AppConfiguration().checkConnectAppConfiguration(sharedPrefHelper) == "LWC") {
                openWebView(getString(R.string.privacy_statement), WebServiceURL.mPrivacyPolicy_GOLD)
            } else if (AppConfiguration().checkConnectAppConfiguration(sharedPrefHelper) == "LW6") {
                openWebView(getString(R.string.privacy_policy), WebServiceURL.mPrivacyPolicy)
            }
        }
        binding.termsAndCondition.setOnClickListener {
            if (AppConfiguration().checkConnectAppConfiguration(sharedPrefHelper) == "LWC") {
                openWebView(getString(R.string.terms_of_use), WebServiceURL.mTermsAndCondition_GOLD)
            } else if (AppConfiguration().checkConnectAppConfiguration(sharedPrefHelper) == "LW6") {
                openWebView(getString(R.string.terms_and_conditions), WebServiceURL.mTermsAndCondition)
            }
        }
        // Passed to replaceChildFragment as a class, the same way as the other rows that swap in a
        // child screen.
        binding.aboutUs.setOnClickListener {
            replaceChildFragment(
                childFragmentManager,
                R.id.frame_container,
                AboutUsActivity::class.java,
                "AboutUsActivity",
                true,
                null,
                null,
                0,
                false,
            )
        }
        binding.thirdPartyLicenceNotice.setOnClickListener {
            replaceChildFragment(
                childFragmentManager,
                R.id.frame_container,
                ThirdPartyLicensesFragment::class.java,
                "ThirdPartyLicensesFragment",
                true,
                null,
                null,
                0,
                false,
            )
        }
        // Logging out is not immediate; it first shows a yes/no confirmation.
        binding.logOut.setOnClickListener { logOut() }
    }

    private fun logOut() {

        // The "No" button is on the left and "Yes" on the right; only the right handler does
        // anything.
        showAlert(
            title = getString(R.string.logout),
            message = getString(R.string.logout_msg),
            leftButtonText = getString(
                R.string.no
            ),
            rightButtonText = getString(R.string.yes),
            iCustomAlertDialog = object : CustomAlertDialog.ICustomAlertDialog {
                // Left empty so that choosing "No" changes nothing and the user stays on this
                // menu.
                override fun onClickCustomLeftButton() {
                }

                override fun onClickCustomRightButton() {
                    // Go back to the login screen and close the current activity
                    startActivity(Intent(context, LoginActivity::class.java))
                    // Finishing the host activity removes it from the back stack, so back from the
                    // login screen cannot return to this menu.
                    requireActivity().finish()
                }
            }
        )
    }

    /**
     * Nullable title and endpoint are put into the Bundle unchanged. The keys "title",
     * "url_end_point" and "AFTER_LOGIN_URL" are what this screen hands to the web view screen, so
     * renaming one here alone breaks that hand-off.
     */
    private fun openWebView(
        strTitle: String?,
        strEndPoint: String?,
        isAfterLoginEndPoint: Boolean = false,
    ) {
        val args = Bundle()
        args.putString("title", strTitle)
        args.putString("url_end_point", strEndPoint)
        args.putBoolean("AFTER_LOGIN_URL", isAfterLoginEndPoint)
        // Uses childFragmentManager and frame_container like the other rows, so the web page opens
        // inside this fragment.
        replaceChildFragment(
            childFragmentManager,
            R.id.frame_container,
            CustomWebViewActivity::class.java,
            "CustomWebViewActivity",
            true,
            args,
            null,
            0,
            false,
        )
    }

    /**
     * Row icons are tinted with the "mainColor" key and the trailing arrows with "hyperLinkColor".
     * A new row needs both calls to match the others.
     */
    private fun setBrandingColor() {
        val brandingViews = BrandingViews(context)
        brandingViews.handleImageColor(binding.imgSetting, "mainColor")
        brandingViews.handleImageColor(binding.imgProfile, "mainColor")
        brandingViews.handleImageColor(binding.imgHelp, "mainColor")
        brandingViews.handleImageColor(binding.imgPrivacyPolicy, "mainColor")
        brandingViews.handleImageColor(binding.imgTermsAndCondition, "mainColor")
        brandingViews.handleImageColor(binding.imgAboutUs, "mainColor")
        brandingViews.handleImageColor(binding.imgThirdParty, "mainColor")
        brandingViews.handleImageColor(binding.imgLogOut, "mainColor")
        brandingViews.handleImageColor(binding.imgSettingArrow, "hyperLinkColor")
        brandingViews.handleImageColor(binding.imgArrowprofile, "hyperLinkColor")
        brandingViews.handleImageColor(binding.imgArrowContactUs, "hyperLinkColor")
        brandingViews.handleImageColor(binding.imgArrowPrivacyPolicy, "hyperLinkColor")
        brandingViews.handleImageColor(binding.imgArrowTermsAndCondition, "hyperLinkColor")
        brandingViews.handleImageColor(binding.imgArrowAboutUs, "hyperLinkColor")
        brandingViews.handleImageColor(binding.imgArrowThirdParty, "hyperLinkColor")
        brandingViews.handleImageColor(binding.imgArrowLogOut, "hyperLinkColor")
    }

    /**
     * The header back icon is routed to the base fragment's back handling.
     */
    override fun onClickBack() {
        onBackPressed()
    }

    /**
     * The cast assumes the host is MainActivity; hosting this fragment in any other activity makes
     * a chat tap throw ClassCastException.
     */
    override fun onClickChat() {
        (activity as MainActivity).handleChatListener()
    }

    companion object
}
