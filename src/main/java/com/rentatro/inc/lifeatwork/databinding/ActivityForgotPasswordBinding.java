/*
 * Binds the activity_forgot_password layout. inflate creates the view tree and passes its root to
 * bind, which resolves by id the button, the date-of-birth field, the inputSSNNo and inputZipCode
 * inputs, the card, an input layout and two text views. The private constructor runs only after
 * all eight lookups succeed, so no public field is null. A missing child makes bind throw a
 * NullPointerException naming the first id not found, and the root must be a ScrollView for the
 * final cast.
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
import com.rentatro.apollo.ui.CMTextInput;
import com.rentatro.inc.lifeatwork.R;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public final class ActivityForgotPasswordBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final CMButton btnForgotPin;

  /**
   * Unlike inputSSNNo and inputZipCode, this is a Material TextInputEditText, found by its own id
   * separately from the textInputLayout lookup.
   */
  @NonNull
  public final TextInputEditText inputDateOfBirth;

  @NonNull
  public final CMPasswordInput inputSSNNo;

  @NonNull
  public final CMTextInput inputZipCode;

  @NonNull
  public final MaterialCardView materialForgotPin;

  @NonNull
  public final TextInputLayout textInputLayout;

  @NonNull
  public final TextView txtMessage;

  @NonNull
  public final TextView txtTitle;

  /**
   * Called only from bind, with all eight views already found non-null.
   */
  private ActivityForgotPasswordBinding(@NonNull ScrollView rootView,
      @NonNull CMButton btnForgotPin, @NonNull TextInputEditText inputDateOfBirth,
      @NonNull CMPasswordInput inputSSNNo, @NonNull CMTextInput inputZipCode,
      @NonNull MaterialCardView materialForgotPin, @NonNull TextInputLayout textInputLayout,
      @NonNull TextView txtMessage, @NonNull TextView txtTitle) {
    this.rootView = rootView;
    this.btnForgotPin = btnForgotPin;
    this.inputDateOfBirth = inputDateOfBirth;
    this.inputSSNNo = inputSSNNo;
    this.inputZipCode = inputZipCode;
    this.materialForgotPin = materialForgotPin;
    this.textInputLayout = textInputLayout;
    this.txtMessage = txtMessage;
    this.txtTitle = txtTitle;
  }

  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityForgotPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent, so no layout parameters are built for the root and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityForgotPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so inflate returns the layout root that bind expects; attaching, if
    // asked for, is done below.
    View root = inflater.inflate(R.layout.activity_forgot_password, parent, false);
    if (attachToParent) {
      // Requires parent to be non-null when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run from btnForgotPin to txtTitle. For example, if both inputZipCode and txtMessage
   * were missing, the exception names inputZipCode, because its check comes first and ends the
   * block.
   */
  @NonNull
  public static ActivityForgotPasswordBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.btnForgotPin;
      CMButton btnForgotPin = ViewBindings.findChildViewById(rootView, id);
      if (btnForgotPin == null) {
        break missingId;
      }

      id = R.id.inputDateOfBirth;
      TextInputEditText inputDateOfBirth = ViewBindings.findChildViewById(rootView, id);
      if (inputDateOfBirth == null) {
        break missingId;
      }

      id = R.id.inputSSNNo;
      CMPasswordInput inputSSNNo = ViewBindings.findChildViewById(rootView, id);
      if (inputSSNNo == null) {
        break missingId;
      }

      id = R.id.inputZipCode;
      CMTextInput inputZipCode = ViewBindings.findChildViewById(rootView, id);
      if (inputZipCode == null) {
        break missingId;
      }

      id = R.id.materialForgotPin;
      MaterialCardView materialForgotPin = ViewBindings.findChildViewById(rootView, id);
      if (materialForgotPin == null) {
        break missingId;
      }

      id = R.id.textInputLayout;
      TextInputLayout textInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (textInputLayout == null) {
        break missingId;
      }

      id = R.id.txtMessage;
      TextView txtMessage = ViewBindings.findChildViewById(rootView, id);
      if (txtMessage == null) {
        break missingId;
      }

      id = R.id.txtTitle;
      TextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ScrollView; any other root type throws
      // ClassCastException here.
      return new ActivityForgotPasswordBinding((ScrollView) rootView, btnForgotPin, inputDateOfBirth,
          inputSSNNo, inputZipCode, materialForgotPin, textInputLayout, txtMessage, txtTitle);
    }
    // id still holds the failed lookup's id, and getResourceName turns it into a readable resource
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
