/*
 * Binds the registrationcode_screen layout: a verify button, a card, a CMPasswordInput for the
 * temporary PIN, and title, resend and subheading texts inside a ScrollView root. inflate creates
 * the tree, attaches it if asked, and calls bind. bind looks up the six children by ID in field
 * order and throws with the resource name of the first one missing.
 */
package com.rentatro.inc.lifeatwork.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.rentatro.apollo.ui.CMButton;
import com.rentatro.apollo.ui.CMPasswordInput;
import com.rentatro.inc.lifeatwork.R;
import com.google.android.material.card.MaterialCardView;

public final class RegistrationcodeScreenBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final CMButton btnVerify;

  @NonNull
  public final MaterialCardView materialCardRegistrationCode;

  /**
   * Must be a CMPasswordInput from com.rentatro.apollo.ui; bind casts the found view to that type.
   */
  @NonNull
  public final CMPasswordInput txtInputTempPin;

  @NonNull
  public final TextView txtRegistrationCodeTitle;

  /**
   * Resolved like the other texts; the binding exposes the view, and any click handling is
   * attached by callers.
   */
  @NonNull
  public final TextView txtResendCode;

  @NonNull
  public final TextView txtSubHeading;

  /**
   * Private; instances come only from bind once all six views are non-null.
   */
  private RegistrationcodeScreenBinding(@NonNull ScrollView rootView, @NonNull CMButton btnVerify,
      @NonNull MaterialCardView materialCardRegistrationCode,
      @NonNull CMPasswordInput txtInputTempPin, @NonNull TextView txtRegistrationCodeTitle,
      @NonNull TextView txtResendCode, @NonNull TextView txtSubHeading) {
    this.rootView = rootView;
    this.btnVerify = btnVerify;
    this.materialCardRegistrationCode = materialCardRegistrationCode;
    this.txtInputTempPin = txtInputTempPin;
    this.txtRegistrationCodeTitle = txtRegistrationCodeTitle;
    this.txtResendCode = txtResendCode;
    this.txtSubHeading = txtSubHeading;
  }

  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static RegistrationcodeScreenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RegistrationcodeScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the return value pointing at this layout's ScrollView, even when a
    // parent is given for layout params.
    View root = inflater.inflate(R.layout.registrationcode_screen, parent, false);
    // With attachToParent true, parent must not be null, or addView fails.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RegistrationcodeScreenBinding bind(@NonNull View rootView) {
    int id;
    // A null from any lookup breaks here straight to the exception, skipping the remaining
    // lookups.
    missingId: {
      id = R.id.btnVerify;
      CMButton btnVerify = ViewBindings.findChildViewById(rootView, id);
      if (btnVerify == null) {
        break missingId;
      }

      id = R.id.materialCardRegistrationCode;
      MaterialCardView materialCardRegistrationCode = ViewBindings.findChildViewById(rootView, id);
      if (materialCardRegistrationCode == null) {
        break missingId;
      }

      id = R.id.txtInputTempPin;
      CMPasswordInput txtInputTempPin = ViewBindings.findChildViewById(rootView, id);
      if (txtInputTempPin == null) {
        break missingId;
      }

      id = R.id.txtRegistrationCodeTitle;
      TextView txtRegistrationCodeTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtRegistrationCodeTitle == null) {
        break missingId;
      }

      id = R.id.txtResendCode;
      TextView txtResendCode = ViewBindings.findChildViewById(rootView, id);
      if (txtResendCode == null) {
        break missingId;
      }

      id = R.id.txtSubHeading;
      TextView txtSubHeading = ViewBindings.findChildViewById(rootView, id);
      if (txtSubHeading == null) {
        break missingId;
      }

      // rootView is cast to ScrollView; a different root class throws ClassCastException after the
      // lookups.
      return new RegistrationcodeScreenBinding((ScrollView) rootView, btnVerify,
          materialCardRegistrationCode, txtInputTempPin, txtRegistrationCodeTitle, txtResendCode,
          txtSubHeading);
    }
    // getResourceName turns the stored numeric id into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
