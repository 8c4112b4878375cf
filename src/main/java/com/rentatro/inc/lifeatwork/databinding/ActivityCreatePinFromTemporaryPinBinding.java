/*
 * Holds typed references to the views of the activity_create_pin_from_temporary_pin layout, so
 * callers reach the submit button, three password inputs, the card and four text views without
 * repeating id lookups. Both inflate overloads build the view tree from the layout resource and
 * pass its root to bind. A caller may also call bind directly on a root that is already inflated.
 * bind resolves every required child by id and calls the private constructor only once all of them
 * are found. Otherwise it throws a NullPointerException naming the missing id instead of returning
 * a partly filled binding.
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

public final class ActivityCreatePinFromTemporaryPinBinding {
  /**
   * Kept private and exposed through getRoot; typed ScrollView because bind casts the layout root
   * to that type.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final CMButton btnSubmit;

  @NonNull
  public final CMPasswordInput inputEnterPin;

  @NonNull
  public final CMPasswordInput inputReEnterPin;

  @NonNull
  public final CMPasswordInput inputTemporaryPin;

  @NonNull
  public final MaterialCardView materialCreatePin;

  @NonNull
  public final TextView txtDescription;

  @NonNull
  public final TextView txtResendCode;

  @NonNull
  public final TextView txtSubHeading;

  @NonNull
  public final TextView txtTitle;

  private ActivityCreatePinFromTemporaryPinBinding(@NonNull ScrollView rootView,
      @NonNull CMButton btnSubmit, @NonNull CMPasswordInput inputEnterPin,
      @NonNull CMPasswordInput inputReEnterPin, @NonNull CMPasswordInput inputTemporaryPin,
      @NonNull MaterialCardView materialCreatePin, @NonNull TextView txtDescription,
      @NonNull TextView txtResendCode, @NonNull TextView txtSubHeading, @NonNull TextView txtTitle) {
    this.rootView = rootView;
    this.btnSubmit = btnSubmit;
    this.inputEnterPin = inputEnterPin;
    this.inputReEnterPin = inputReEnterPin;
    this.inputTemporaryPin = inputTemporaryPin;
    this.materialCreatePin = materialCreatePin;
    this.txtDescription = txtDescription;
    this.txtResendCode = txtResendCode;
    this.txtSubHeading = txtSubHeading;
    this.txtTitle = txtTitle;
  }

  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent, so the inflater builds no layout parameters for the root and nothing is
   * attached until the caller adds the view.
   */
  @NonNull
  public static ActivityCreatePinFromTemporaryPinBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCreatePinFromTemporaryPinBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so inflate returns the layout root itself, which is what
    // bind needs. The parent only supplies layout parameters, and attaching is done by the
    // explicit addView below.
    View root = inflater.inflate(R.layout.activity_create_pin_from_temporary_pin, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null, since addView is called on it
      // directly.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Children are looked up in a fixed order and the first one not found decides the message; if
   * both btnSubmit and txtTitle were absent, the exception would name btnSubmit.
   */
  @NonNull
  public static ActivityCreatePinFromTemporaryPinBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // break missingId leaves this block and skips the return, landing on the throw below with id
    // still holding the id of the lookup that failed.
    missingId: {
      id = R.id.btnSubmit;
      CMButton btnSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.inputEnterPin;
      CMPasswordInput inputEnterPin = ViewBindings.findChildViewById(rootView, id);
      if (inputEnterPin == null) {
        break missingId;
      }

      id = R.id.inputReEnterPin;
      CMPasswordInput inputReEnterPin = ViewBindings.findChildViewById(rootView, id);
      if (inputReEnterPin == null) {
        break missingId;
      }

      id = R.id.inputTemporaryPin;
      CMPasswordInput inputTemporaryPin = ViewBindings.findChildViewById(rootView, id);
      if (inputTemporaryPin == null) {
        break missingId;
      }

      id = R.id.materialCreatePin;
      MaterialCardView materialCreatePin = ViewBindings.findChildViewById(rootView, id);
      if (materialCreatePin == null) {
        break missingId;
      }

      id = R.id.txtDescription;
      TextView txtDescription = ViewBindings.findChildViewById(rootView, id);
      if (txtDescription == null) {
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

      id = R.id.txtTitle;
      TextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      // The cast requires the bound root to be a ScrollView; any other root type throws
      // ClassCastException here, after all lookups have succeeded.
      return new ActivityCreatePinFromTemporaryPinBinding((ScrollView) rootView, btnSubmit,
          inputEnterPin, inputReEnterPin, inputTemporaryPin, materialCreatePin, txtDescription,
          txtResendCode, txtSubHeading, txtTitle);
    }
    // getResourceName gives the full resource name of the numeric id, so the message shows a
    // readable name rather than an integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
