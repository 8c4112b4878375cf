/*
 * Binds the registration_screen layout: a company-code path and a company-email path, each with
 * its own input, button, container and texts, plus an "or" divider row and shared message texts,
 * all inside a ScrollView root. inflate creates the tree and hands it to bind. bind looks up all
 * fifteen child views in field order and returns an instance only when every lookup succeeds.
 * Otherwise it throws, naming the first ID that came back null.
 */
package com.rentatro.inc.lifeatwork.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.rentatro.apollo.ui.CMButton;
import com.rentatro.apollo.ui.CMTextInput;
import com.rentatro.inc.lifeatwork.R;
import com.google.android.material.card.MaterialCardView;

public final class RegistrationScreenBinding {
  @NonNull
  private final ScrollView rootView;

  /**
   * CMButton and CMTextInput come from com.rentatro.apollo.ui. bind needs the views under these
   * IDs to be those classes, or the cast on assignment fails.
   */
  @NonNull
  public final CMButton btnCompanyCode;

  @NonNull
  public final CMButton btnCompanyEmail;

  @NonNull
  public final CMTextInput etCompanyCode;

  @NonNull
  public final CMTextInput etCompanyEmail;

  /**
   * Container for the company-code path, so it can be shown or hidden as one unit;
   * llCompanyEmailLogin plays the same role for the email path.
   */
  @NonNull
  public final LinearLayout llCompanyCodeLogin;

  @NonNull
  public final LinearLayout llCompanyEmailLogin;

  @NonNull
  public final LinearLayout llOr;

  /**
   * Card around the company-email path; like every field here, it is resolved by ID under the
   * root.
   */
  @NonNull
  public final MaterialCardView materialCardCompanyEmailLogin;

  @NonNull
  public final TextView tvCCLoginText;

  @NonNull
  public final TextView tvCELoginText;

  @NonNull
  public final TextView tvCompanyCodeLogin;

  @NonNull
  public final TextView tvCompanyEmailLogin;

  @NonNull
  public final TextView tvLoginWithPC;

  @NonNull
  public final TextView tvMessage;

  @NonNull
  public final TextView tvOR;

  /**
   * Private; bind is the only caller and passes views it has already checked for null.
   */
  private RegistrationScreenBinding(@NonNull ScrollView rootView, @NonNull CMButton btnCompanyCode,
      @NonNull CMButton btnCompanyEmail, @NonNull CMTextInput etCompanyCode,
      @NonNull CMTextInput etCompanyEmail, @NonNull LinearLayout llCompanyCodeLogin,
      @NonNull LinearLayout llCompanyEmailLogin, @NonNull LinearLayout llOr,
      @NonNull MaterialCardView materialCardCompanyEmailLogin, @NonNull TextView tvCCLoginText,
      @NonNull TextView tvCELoginText, @NonNull TextView tvCompanyCodeLogin,
      @NonNull TextView tvCompanyEmailLogin, @NonNull TextView tvLoginWithPC,
      @NonNull TextView tvMessage, @NonNull TextView tvOR) {
    this.rootView = rootView;
    this.btnCompanyCode = btnCompanyCode;
    this.btnCompanyEmail = btnCompanyEmail;
    this.etCompanyCode = etCompanyCode;
    this.etCompanyEmail = etCompanyEmail;
    this.llCompanyCodeLogin = llCompanyCodeLogin;
    this.llCompanyEmailLogin = llCompanyEmailLogin;
    this.llOr = llOr;
    this.materialCardCompanyEmailLogin = materialCardCompanyEmailLogin;
    this.tvCCLoginText = tvCCLoginText;
    this.tvCELoginText = tvCELoginText;
    this.tvCompanyCodeLogin = tvCompanyCodeLogin;
    this.tvCompanyEmailLogin = tvCompanyEmailLogin;
    this.tvLoginWithPC = tvLoginWithPC;
    this.tvMessage = tvMessage;
    this.tvOR = tvOR;
  }

  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static RegistrationScreenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RegistrationScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is not allowed to attach, so the returned view is this layout's ScrollView and
    // not the parent; attachment is done explicitly below when requested.
    View root = inflater.inflate(R.layout.registration_screen, parent, false);
    // parent must be non-null when attachToParent is true, because addView is called on it without
    // a check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RegistrationScreenBinding bind(@NonNull View rootView) {
    // Updated before each lookup so the failure path reports the exact ID that failed.
    int id;
    missingId: {
      id = R.id.btnCompanyCode;
      // findChildViewById is generic, and the assignment target sets the type. A view of another
      // class under this ID raises ClassCastException, not the missing-view exception.
      CMButton btnCompanyCode = ViewBindings.findChildViewById(rootView, id);
      if (btnCompanyCode == null) {
        break missingId;
      }

      id = R.id.btnCompanyEmail;
      CMButton btnCompanyEmail = ViewBindings.findChildViewById(rootView, id);
      if (btnCompanyEmail == null) {
        break missingId;
      }

      id = R.id.etCompanyCode;
      CMTextInput etCompanyCode = ViewBindings.findChildViewById(rootView, id);
      if (etCompanyCode == null) {
        break missingId;
      }

      id = R.id.etCompanyEmail;
      CMTextInput etCompanyEmail = ViewBindings.findChildViewById(rootView, id);
      if (etCompanyEmail == null) {
        break missingId;
      }

      id = R.id.llCompanyCodeLogin;
      LinearLayout llCompanyCodeLogin = ViewBindings.findChildViewById(rootView, id);
      if (llCompanyCodeLogin == null) {
        break missingId;
      }

      id = R.id.llCompanyEmailLogin;
      LinearLayout llCompanyEmailLogin = ViewBindings.findChildViewById(rootView, id);
      if (llCompanyEmailLogin == null) {
        break missingId;
      }

      id = R.id.llOr;
      LinearLayout llOr = ViewBindings.findChildViewById(rootView, id);
      if (llOr == null) {
        break missingId;
      }

      id = R.id.materialCardCompanyEmailLogin;
      // Searched among the root's descendants like every other view here; an ID placed on the
      // ScrollView itself would not be found.
      MaterialCardView materialCardCompanyEmailLogin = ViewBindings.findChildViewById(rootView, id);
      if (materialCardCompanyEmailLogin == null) {
        break missingId;
      }

      id = R.id.tvCCLoginText;
      TextView tvCCLoginText = ViewBindings.findChildViewById(rootView, id);
      if (tvCCLoginText == null) {
        break missingId;
      }

      id = R.id.tvCELoginText;
      TextView tvCELoginText = ViewBindings.findChildViewById(rootView, id);
      if (tvCELoginText == null) {
        break missingId;
      }

      id = R.id.tvCompanyCodeLogin;
      TextView tvCompanyCodeLogin = ViewBindings.findChildViewById(rootView, id);
      if (tvCompanyCodeLogin == null) {
        break missingId;
      }

      id = R.id.tvCompanyEmailLogin;
      TextView tvCompanyEmailLogin = ViewBindings.findChildViewById(rootView, id);
      if (tvCompanyEmailLogin == null) {
        break missingId;
      }

      id = R.id.tvLoginWithPC;
      TextView tvLoginWithPC = ViewBindings.findChildViewById(rootView, id);
      if (tvLoginWithPC == null) {
        break missingId;
      }

      id = R.id.tvMessage;
      TextView tvMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvMessage == null) {
        break missingId;
      }

      // tvOR is the final lookup; getting past it means all fifteen children exist.
      id = R.id.tvOR;
      TextView tvOR = ViewBindings.findChildViewById(rootView, id);
      if (tvOR == null) {
        break missingId;
      }

      // The root must be a ScrollView, or this cast throws after all the lookups have succeeded.
      return new RegistrationScreenBinding((ScrollView) rootView, btnCompanyCode, btnCompanyEmail,
          etCompanyCode, etCompanyEmail, llCompanyCodeLogin, llCompanyEmailLogin, llOr,
          materialCardCompanyEmailLogin, tvCCLoginText, tvCELoginText, tvCompanyCodeLogin,
          tvCompanyEmailLogin, tvLoginWithPC, tvMessage, tvOR);
    }
    // Reached only through a break, with id holding the first ID in field order whose view is
    // missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
