/*
 * View binding for the create-PIN layout, whose ScrollView root holds eight required children.
 * These are two CMPasswordInput fields (inputCreatePin and inputReEnterPin), two
 * MaterialCardViews, a CMButton and three TextViews. The no-parent inflate delegates to the
 * three-argument one, which inflates without attaching and hands the root to bind. bind looks up
 * each child in field order and throws a NullPointerException naming the first missing ID.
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

public final class ActivityCreatePinBinding {
  /**
   * Typed as ScrollView because bind casts the root to it; getRoot returns this same instance.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final CMButton btnCreatePin;

  @NonNull
  public final MaterialCardView cardViewButton;

  @NonNull
  public final CMPasswordInput inputCreatePin;

  @NonNull
  public final CMPasswordInput inputReEnterPin;

  @NonNull
  public final MaterialCardView materialCreatePin;

  @NonNull
  public final TextView txtDescription;

  @NonNull
  public final TextView txtMessage;

  @NonNull
  public final TextView txtTitle;

  private ActivityCreatePinBinding(@NonNull ScrollView rootView, @NonNull CMButton btnCreatePin,
      @NonNull MaterialCardView cardViewButton, @NonNull CMPasswordInput inputCreatePin,
      @NonNull CMPasswordInput inputReEnterPin, @NonNull MaterialCardView materialCreatePin,
      @NonNull TextView txtDescription, @NonNull TextView txtMessage, @NonNull TextView txtTitle) {
    this.rootView = rootView;
    this.btnCreatePin = btnCreatePin;
    this.cardViewButton = cardViewButton;
    this.inputCreatePin = inputCreatePin;
    this.inputReEnterPin = inputReEnterPin;
    this.materialCreatePin = materialCreatePin;
    this.txtDescription = txtDescription;
    this.txtMessage = txtMessage;
    this.txtTitle = txtTitle;
  }

  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCreatePinBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with false means the root gets no parent layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCreatePinBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view as the inflated root. parent is still passed so the
    // root's layout params can be resolved against it.
    View root = inflater.inflate(R.layout.activity_create_pin, parent, false);
    // With attachToParent true, parent must be non-null or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCreatePinBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id before searching, so after a break it names exactly the child that was
    // absent. Children after it are not looked up.
    missingId: {
      id = R.id.btnCreatePin;
      CMButton btnCreatePin = ViewBindings.findChildViewById(rootView, id);
      if (btnCreatePin == null) {
        break missingId;
      }

      id = R.id.cardViewButton;
      MaterialCardView cardViewButton = ViewBindings.findChildViewById(rootView, id);
      if (cardViewButton == null) {
        break missingId;
      }

      id = R.id.inputCreatePin;
      // The view with this ID must be a CMPasswordInput, since the lookup result is cast to the
      // declared type.
      CMPasswordInput inputCreatePin = ViewBindings.findChildViewById(rootView, id);
      if (inputCreatePin == null) {
        break missingId;
      }

      id = R.id.inputReEnterPin;
      CMPasswordInput inputReEnterPin = ViewBindings.findChildViewById(rootView, id);
      if (inputReEnterPin == null) {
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

      // Reached only when all eight lookups succeed. The root must be a ScrollView or the cast
      // throws.
      return new ActivityCreatePinBinding((ScrollView) rootView, btnCreatePin, cardViewButton, inputCreatePin, inputReEnterPin, materialCreatePin, txtDescription, txtMessage, txtTitle);
    }
    // Example: without txtTitle, seven lookups pass and id ends as R.id.txtTitle. getResourceName
    // then gives its fully qualified name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
