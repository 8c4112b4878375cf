/*
 * View binding for the change-PIN screen, exposing its LinearLayout root and thirteen required
 * children. These include three EditTexts for the current, new and confirmed PIN, their TextView
 * titles, a CMButton submit and a plain View named linegry. inflate always inflates without
 * attaching and passes the result to bind. bind checks each child ID in the order the fields are
 * declared, then either returns the filled holder or throws a NullPointerException naming the
 * first absent ID.
 */
package com.rentatro.inc.lifeatwork.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.rentatro.apollo.ui.CMButton;
import com.rentatro.inc.lifeatwork.R;

public final class ActivityChangePinBinding {
  /**
   * This is the view passed to bind. Unlike the children it is private, and callers read it
   * through getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout alrtsNavi;

  @NonNull
  public final ImageView backButton;

  @NonNull
  public final ImageView changePinImg;

  @NonNull
  public final TextView changePinTitle;

  @NonNull
  public final EditText confirmPinEditTxt;

  @NonNull
  public final TextView confirmPinTitle;

  @NonNull
  public final EditText currentPinEditTxt;

  @NonNull
  public final TextView headerTxt;

  /**
   * Declared as a plain View, so a widget of any type with this ID satisfies the lookup.
   */
  @NonNull
  public final View linegry;

  @NonNull
  public final EditText newPinEditTxt;

  @NonNull
  public final TextView newPinTitle;

  @NonNull
  public final CMButton submitButton;

  @NonNull
  public final TextView tvDescription;

  private ActivityChangePinBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout alrtsNavi,
      @NonNull ImageView backButton, @NonNull ImageView changePinImg,
      @NonNull TextView changePinTitle, @NonNull EditText confirmPinEditTxt,
      @NonNull TextView confirmPinTitle, @NonNull EditText currentPinEditTxt,
      @NonNull TextView headerTxt, @NonNull View linegry, @NonNull EditText newPinEditTxt,
      @NonNull TextView newPinTitle, @NonNull CMButton submitButton,
      @NonNull TextView tvDescription) {
    this.rootView = rootView;
    this.alrtsNavi = alrtsNavi;
    this.backButton = backButton;
    this.changePinImg = changePinImg;
    this.changePinTitle = changePinTitle;
    this.confirmPinEditTxt = confirmPinEditTxt;
    this.confirmPinTitle = confirmPinTitle;
    this.currentPinEditTxt = currentPinEditTxt;
    this.headerTxt = headerTxt;
    this.linegry = linegry;
    this.newPinEditTxt = newPinEditTxt;
    this.newPinTitle = newPinTitle;
    this.submitButton = submitButton;
    this.tvDescription = tvDescription;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityChangePinBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // This is the only inflate overload here. It passes false to the inflater, so the layout's own
    // root, not parent, reaches bind. When attachToParent is true, parent must be non-null or
    // addView throws.
    View root = inflater.inflate(R.layout.activity_change_pin, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChangePinBinding bind(@NonNull View rootView) {
    int id;
    // Labeled block used as a single exit. Each null lookup breaks out with id naming the child
    // that failed, so later children are never searched.
    missingId: {
      // The XML ID alrts_navi keeps its underscore in R.id, while the field uses the camelCase
      // name alrtsNavi.
      id = R.id.alrts_navi;
      LinearLayout alrtsNavi = ViewBindings.findChildViewById(rootView, id);
      if (alrtsNavi == null) {
        break missingId;
      }

      id = R.id.backButton;
      ImageView backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.changePinImg;
      ImageView changePinImg = ViewBindings.findChildViewById(rootView, id);
      if (changePinImg == null) {
        break missingId;
      }

      id = R.id.changePinTitle;
      TextView changePinTitle = ViewBindings.findChildViewById(rootView, id);
      if (changePinTitle == null) {
        break missingId;
      }

      id = R.id.confirmPinEditTxt;
      // The three PIN fields are bound as separate EditTexts; nothing here links them or checks
      // what they contain.
      EditText confirmPinEditTxt = ViewBindings.findChildViewById(rootView, id);
      if (confirmPinEditTxt == null) {
        break missingId;
      }

      id = R.id.confirmPinTitle;
      TextView confirmPinTitle = ViewBindings.findChildViewById(rootView, id);
      if (confirmPinTitle == null) {
        break missingId;
      }

      id = R.id.currentPinEditTxt;
      EditText currentPinEditTxt = ViewBindings.findChildViewById(rootView, id);
      if (currentPinEditTxt == null) {
        break missingId;
      }

      id = R.id.headerTxt;
      TextView headerTxt = ViewBindings.findChildViewById(rootView, id);
      if (headerTxt == null) {
        break missingId;
      }

      id = R.id.linegry;
      View linegry = ViewBindings.findChildViewById(rootView, id);
      if (linegry == null) {
        break missingId;
      }

      id = R.id.newPinEditTxt;
      EditText newPinEditTxt = ViewBindings.findChildViewById(rootView, id);
      if (newPinEditTxt == null) {
        break missingId;
      }

      id = R.id.newPinTitle;
      TextView newPinTitle = ViewBindings.findChildViewById(rootView, id);
      if (newPinTitle == null) {
        break missingId;
      }

      id = R.id.submitButton;
      CMButton submitButton = ViewBindings.findChildViewById(rootView, id);
      if (submitButton == null) {
        break missingId;
      }

      id = R.id.tvDescription;
      TextView tvDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }

      // The root cast requires the view given to bind to be a LinearLayout. A different root type
      // throws ClassCastException, and only after every child lookup has succeeded.
      return new ActivityChangePinBinding((LinearLayout) rootView, alrtsNavi, backButton, changePinImg, changePinTitle, confirmPinEditTxt, confirmPinTitle, currentPinEditTxt, headerTxt, linegry, newPinEditTxt, newPinTitle, submitButton, tvDescription);
    }
    // Example: a layout without submitButton passes the first eleven lookups. id then holds
    // R.id.submitButton, and the message carries that resource's full name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
