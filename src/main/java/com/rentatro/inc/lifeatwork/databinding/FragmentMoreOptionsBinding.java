/*
 * Turns the fragment_more_options layout into typed view references. inflate builds the view tree
 * and passes its root to bind. bind looks up each required view by id and, once all are found,
 * passes them to the private constructor, which stores them in final fields. The root FrameLayout
 * is kept twice: as the private rootView returned by getRoot, and as the public frameContainer.
 * The header include is wrapped in its own HeaderBinding rather than kept as a plain view. If a
 * required id is absent, bind throws a NullPointerException naming the first one it could not
 * find, and no binding is returned.
 */
package com.rentatro.inc.lifeatwork.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBindings;

import com.rentatro.inc.lifeatwork.R;

/**
 * Instances come only from bind, directly or through inflate, because the constructor is private;
 * every field is final, so a binding always refers to the one tree it was built from.
 */
public final class FragmentMoreOptionsBinding {
  /**
   * Kept private and handed out by getRoot with its FrameLayout type; the same object is also
   * public as frameContainer.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * Like every public view field here, this is set once when bind succeeds and is never null
   * afterwards.
   */
  @NonNull
  public final CardView aboutUs;

  /**
   * Not found by id lookup: bind fills it by casting the root itself, so it is the same object as
   * rootView.
   */
  @NonNull
  public final FrameLayout frameContainer;

  @NonNull
  public final CardView help;

  @NonNull
  public final ImageView imgAboutUs;

  @NonNull
  public final ImageView imgArrowAboutUs;

  @NonNull
  public final ImageView imgArrowContactUs;

  @NonNull
  public final ImageView imgArrowLogOut;

  @NonNull
  public final ImageView imgArrowPrivacyPolicy;

  @NonNull
  public final ImageView imgArrowTermsAndCondition;

  @NonNull
  public final ImageView imgArrowThirdParty;

  @NonNull
  public final ImageView imgArrowprofile;

  @NonNull
  public final ImageView imgHelp;

  @NonNull
  public final ImageView imgLogOut;

  @NonNull
  public final ImageView imgPrivacyPolicy;

  @NonNull
  public final ImageView imgProfile;

  @NonNull
  public final ImageView imgSetting;

  @NonNull
  public final ImageView imgSettingArrow;

  @NonNull
  public final ImageView imgTermsAndCondition;

  @NonNull
  public final ImageView imgThirdParty;

  /**
   * Holds the included header as a HeaderBinding, so the header's own views are reached through
   * this object rather than through fields of this class.
   */
  @NonNull
  public final HeaderBinding includeHeader;

  @NonNull
  public final CardView logOut;

  @NonNull
  public final CardView privacyPolicy;

  @NonNull
  public final CardView profile;

  @NonNull
  public final CardView setting;

  @NonNull
  public final CardView termsAndCondition;

  @NonNull
  public final CardView thirdPartyLicenceNotice;

  @NonNull
  public final TextView txtAboutUs;

  @NonNull
  public final TextView txtHelp;

  @NonNull
  public final TextView txtLogOut;

  @NonNull
  public final TextView txtPrivacyPolicy;

  @NonNull
  public final TextView txtProfile;

  @NonNull
  public final TextView txtSettings;

  @NonNull
  public final TextView txtTermsAndCondition;

  @NonNull
  public final TextView txtThirdParty;

  /**
   * Only stores references; every null check is done in bind before this runs, which is why all
   * parameters can be marked NonNull.
   */
  private FragmentMoreOptionsBinding(@NonNull FrameLayout rootView, @NonNull CardView aboutUs,
      @NonNull FrameLayout frameContainer, @NonNull CardView help, @NonNull ImageView imgAboutUs,
      @NonNull ImageView imgArrowAboutUs, @NonNull ImageView imgArrowContactUs,
      @NonNull ImageView imgArrowLogOut, @NonNull ImageView imgArrowPrivacyPolicy,
      @NonNull ImageView imgArrowTermsAndCondition, @NonNull ImageView imgArrowThirdParty,
      @NonNull ImageView imgArrowprofile, @NonNull ImageView imgHelp, @NonNull ImageView imgLogOut,
      @NonNull ImageView imgPrivacyPolicy, @NonNull ImageView imgProfile,
      @NonNull ImageView imgSetting, @NonNull ImageView imgSettingArrow,
      @NonNull ImageView imgTermsAndCondition, @NonNull ImageView imgThirdParty,
      @NonNull HeaderBinding includeHeader, @NonNull CardView logOut,
      @NonNull CardView privacyPolicy, @NonNull CardView profile, @NonNull CardView setting,
      @NonNull CardView termsAndCondition, @NonNull CardView thirdPartyLicenceNotice,
      @NonNull TextView txtAboutUs, @NonNull TextView txtHelp, @NonNull TextView txtLogOut,
      @NonNull TextView txtPrivacyPolicy, @NonNull TextView txtProfile,
      @NonNull TextView txtSettings, @NonNull TextView txtTermsAndCondition,
      @NonNull TextView txtThirdParty) {
    this.rootView = rootView;
    this.aboutUs = aboutUs;
    this.frameContainer = frameContainer;
    this.help = help;
    this.imgAboutUs = imgAboutUs;
    this.imgArrowAboutUs = imgArrowAboutUs;
    this.imgArrowContactUs = imgArrowContactUs;
    this.imgArrowLogOut = imgArrowLogOut;
    this.imgArrowPrivacyPolicy = imgArrowPrivacyPolicy;
    this.imgArrowTermsAndCondition = imgArrowTermsAndCondition;
    this.imgArrowThirdParty = imgArrowThirdParty;
    this.imgArrowprofile = imgArrowprofile;
    this.imgHelp = imgHelp;
    this.imgLogOut = imgLogOut;
    this.imgPrivacyPolicy = imgPrivacyPolicy;
    this.imgProfile = imgProfile;
    this.imgSetting = imgSetting;
    this.imgSettingArrow = imgSettingArrow;
    this.imgTermsAndCondition = imgTermsAndCondition;
    this.imgThirdParty = imgThirdParty;
    this.includeHeader = includeHeader;
    this.logOut = logOut;
    this.privacyPolicy = privacyPolicy;
    this.profile = profile;
    this.setting = setting;
    this.termsAndCondition = termsAndCondition;
    this.thirdPartyLicenceNotice = thirdPartyLicenceNotice;
    this.txtAboutUs = txtAboutUs;
    this.txtHelp = txtHelp;
    this.txtLogOut = txtLogOut;
    this.txtPrivacyPolicy = txtPrivacyPolicy;
    this.txtProfile = txtProfile;
    this.txtSettings = txtSettings;
    this.txtTermsAndCondition = txtTermsAndCondition;
    this.txtThirdParty = txtThirdParty;
  }

  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Builds a new tree from fragment_more_options on each call and returns its binding;
   * attachToParent true needs a non-null parent and appends the new root as parent's last child.
   */
  @NonNull
  public static FragmentMoreOptionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes LayoutInflater return the layout's own root, while a non-null parent
    // still supplies layout params; with true it would return parent, and bind would then search
    // the wrong tree.
    View root = inflater.inflate(R.layout.fragment_more_options, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after any attach, so if a required view is missing the exception is thrown
    // while the new root is already inside parent.
    return bind(root);
  }

  /**
   * Works on any already inflated tree whose root is a FrameLayout holding all the ids below.
   * Lookups run in a fixed order and stop at the first failure, so each call reports only one
   * missing id. For example, if both imgHelp and txtHelp are absent, the imgHelp lookup fails
   * first and the message names imgHelp only.
   */
  @NonNull
  public static FragmentMoreOptionsBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id, which is reported below.
    int id;
    // Labeled block: a failed lookup breaks to its end and skips the return, and id still holds
    // the id that failed.
    missingId: {
      id = R.id.aboutUs;
      // findChildViewById searches the views beneath rootView, not rootView itself, and returns
      // null when none has this id; the result is cast to the declared type on assignment, so a
      // view of another class under this id throws ClassCastException.
      CardView aboutUs = ViewBindings.findChildViewById(rootView, id);
      if (aboutUs == null) {
        break missingId;
      }

      // Runs only after aboutUs was found; this cast throws ClassCastException when bind is given
      // a root that is not a FrameLayout, even if every id is present.
      FrameLayout frameContainer = (FrameLayout) rootView;

      id = R.id.help;
      CardView help = ViewBindings.findChildViewById(rootView, id);
      if (help == null) {
        break missingId;
      }

      id = R.id.imgAboutUs;
      ImageView imgAboutUs = ViewBindings.findChildViewById(rootView, id);
      if (imgAboutUs == null) {
        break missingId;
      }

      id = R.id.imgArrowAboutUs;
      ImageView imgArrowAboutUs = ViewBindings.findChildViewById(rootView, id);
      if (imgArrowAboutUs == null) {
        break missingId;
      }

      id = R.id.imgArrowContactUs;
      ImageView imgArrowContactUs = ViewBindings.findChildViewById(rootView, id);
      if (imgArrowContactUs == null) {
        break missingId;
      }

      id = R.id.imgArrowLogOut;
      ImageView imgArrowLogOut = ViewBindings.findChildViewById(rootView, id);
      if (imgArrowLogOut == null) {
        break missingId;
      }

      id = R.id.imgArrowPrivacyPolicy;
      ImageView imgArrowPrivacyPolicy = ViewBindings.findChildViewById(rootView, id);
      if (imgArrowPrivacyPolicy == null) {
        break missingId;
      }

      id = R.id.imgArrowTermsAndCondition;
      ImageView imgArrowTermsAndCondition = ViewBindings.findChildViewById(rootView, id);
      if (imgArrowTermsAndCondition == null) {
        break missingId;
      }

      id = R.id.imgArrowThirdParty;
      ImageView imgArrowThirdParty = ViewBindings.findChildViewById(rootView, id);
      if (imgArrowThirdParty == null) {
        break missingId;
      }

      id = R.id.imgArrowprofile;
      ImageView imgArrowprofile = ViewBindings.findChildViewById(rootView, id);
      if (imgArrowprofile == null) {
        break missingId;
      }

      id = R.id.imgHelp;
      ImageView imgHelp = ViewBindings.findChildViewById(rootView, id);
      if (imgHelp == null) {
        break missingId;
      }

      id = R.id.imgLogOut;
      ImageView imgLogOut = ViewBindings.findChildViewById(rootView, id);
      if (imgLogOut == null) {
        break missingId;
      }

      id = R.id.imgPrivacyPolicy;
      ImageView imgPrivacyPolicy = ViewBindings.findChildViewById(rootView, id);
      if (imgPrivacyPolicy == null) {
        break missingId;
      }

      id = R.id.imgProfile;
      ImageView imgProfile = ViewBindings.findChildViewById(rootView, id);
      if (imgProfile == null) {
        break missingId;
      }

      id = R.id.imgSetting;
      ImageView imgSetting = ViewBindings.findChildViewById(rootView, id);
      if (imgSetting == null) {
        break missingId;
      }

      id = R.id.imgSettingArrow;
      ImageView imgSettingArrow = ViewBindings.findChildViewById(rootView, id);
      if (imgSettingArrow == null) {
        break missingId;
      }

      id = R.id.imgTermsAndCondition;
      ImageView imgTermsAndCondition = ViewBindings.findChildViewById(rootView, id);
      if (imgTermsAndCondition == null) {
        break missingId;
      }

      id = R.id.imgThirdParty;
      ImageView imgThirdParty = ViewBindings.findChildViewById(rootView, id);
      if (imgThirdParty == null) {
        break missingId;
      }

      id = R.id.includeHeader;
      // Kept as a plain View because only HeaderBinding needs it in typed form.
      View includeHeader = ViewBindings.findChildViewById(rootView, id);
      if (includeHeader == null) {
        break missingId;
      }
      // Any exception from HeaderBinding.bind propagates unchanged, and the lookups below do not
      // run.
      HeaderBinding binding_includeHeader = HeaderBinding.bind(includeHeader);

      id = R.id.logOut;
      CardView logOut = ViewBindings.findChildViewById(rootView, id);
      if (logOut == null) {
        break missingId;
      }

      id = R.id.privacyPolicy;
      CardView privacyPolicy = ViewBindings.findChildViewById(rootView, id);
      if (privacyPolicy == null) {
        break missingId;
      }

      id = R.id.profile;
      CardView profile = ViewBindings.findChildViewById(rootView, id);
      if (profile == null) {
        break missingId;
      }

      id = R.id.setting;
      CardView setting = ViewBindings.findChildViewById(rootView, id);
      if (setting == null) {
        break missingId;
      }

      id = R.id.termsAndCondition;
      CardView termsAndCondition = ViewBindings.findChildViewById(rootView, id);
      if (termsAndCondition == null) {
        break missingId;
      }

      id = R.id.thirdPartyLicenceNotice;
      CardView thirdPartyLicenceNotice = ViewBindings.findChildViewById(rootView, id);
      if (thirdPartyLicenceNotice == null) {
        break missingId;
      }

      id = R.id.txtAboutUs;
      TextView txtAboutUs = ViewBindings.findChildViewById(rootView, id);
      if (txtAboutUs == null) {
        break missingId;
      }

      id = R.id.txtHelp;
      TextView txtHelp = ViewBindings.findChildViewById(rootView, id);
      if (txtHelp == null) {
        break missingId;
      }

      id = R.id.txtLogOut;
      TextView txtLogOut = ViewBindings.findChildViewById(rootView, id);
      if (txtLogOut == null) {
        break missingId;
      }

      id = R.id.txtPrivacyPolicy;
      TextView txtPrivacyPolicy = ViewBindings.findChildViewById(rootView, id);
      if (txtPrivacyPolicy == null) {
        break missingId;
      }

      id = R.id.txtProfile;
      TextView txtProfile = ViewBindings.findChildViewById(rootView, id);
      if (txtProfile == null) {
        break missingId;
      }

      id = R.id.txtSettings;
      TextView txtSettings = ViewBindings.findChildViewById(rootView, id);
      if (txtSettings == null) {
        break missingId;
      }

      id = R.id.txtTermsAndCondition;
      TextView txtTermsAndCondition = ViewBindings.findChildViewById(rootView, id);
      if (txtTermsAndCondition == null) {
        break missingId;
      }

      id = R.id.txtThirdParty;
      TextView txtThirdParty = ViewBindings.findChildViewById(rootView, id);
      if (txtThirdParty == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded; the root is passed once as rootView and again
      // through frameContainer.
      return new FragmentMoreOptionsBinding((FrameLayout) rootView, aboutUs, frameContainer, help,
          imgAboutUs, imgArrowAboutUs, imgArrowContactUs, imgArrowLogOut, imgArrowPrivacyPolicy,
          imgArrowTermsAndCondition, imgArrowThirdParty, imgArrowprofile, imgHelp, imgLogOut,
          imgPrivacyPolicy, imgProfile, imgSetting, imgSettingArrow, imgTermsAndCondition,
          imgThirdParty, binding_includeHeader, logOut, privacyPolicy, profile, setting,
          termsAndCondition, thirdPartyLicenceNotice, txtAboutUs, txtHelp, txtLogOut,
          txtPrivacyPolicy, txtProfile, txtSettings, txtTermsAndCondition, txtThirdParty);
    }
    // Converts the failed int id back to its resource name, of the form package:id/entry, so the
    // message ends in something like id/imgHelp rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    // The caller gets no binding at all; fields are never left half filled.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
