/*
 * Binds the mfadevicecode_screen layout, rooted at a ScrollView, to typed fields for a verify
 * button, a registration-code card, a temporary-pin input and three text views. Callers use either
 * inflate overload, both ending in bind, or call bind on a tree inflated elsewhere. bind checks
 * the six children in declaration order and returns a binding only when all resolve, otherwise
 * throwing with the first missing id's resource name.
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

public final class MfadevicecodeScreenBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final CMButton btnVerify;

  @NonNull
  public final MaterialCardView materialCardRegistrationCode;

  /**
   * Declared as CMPasswordInput, so the view with this id must be that class or a subclass, or
   * bind throws ClassCastException.
   */
  @NonNull
  public final CMPasswordInput txtInputTempPin;

  @NonNull
  public final TextView txtRegistrationCodeTitle;

  @NonNull
  public final TextView txtResendCode;

  @NonNull
  public final TextView txtSubHeading;

  private MfadevicecodeScreenBinding(@NonNull ScrollView rootView, @NonNull CMButton btnVerify,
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
  public static MfadevicecodeScreenBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attachment, leaving the caller to place getRoot into a
    // window or container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MfadevicecodeScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is deferred to the check below, which calls addView on parent and so needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.mfadevicecode_screen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MfadevicecodeScreenBinding bind(@NonNull View rootView) {
    // Each lookup leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // The button is checked first; if the button and the resend text were both absent, the
      // exception names btnVerify.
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

      // The root must be a ScrollView; a different top element passes every lookup above and then
      // fails this cast.
      return new MfadevicecodeScreenBinding((ScrollView) rootView, btnVerify,
          materialCardRegistrationCode, txtInputTempPin, txtRegistrationCodeTitle, txtResendCode,
          txtSubHeading);
    }
    // Resolves the failed id to its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
