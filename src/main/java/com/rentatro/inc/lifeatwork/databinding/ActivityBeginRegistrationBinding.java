/*
 * View binding for the begin-registration layout, holding its RelativeLayout root and five
 * required children. Both inflate overloads lead into bind. bind looks up each child by ID in
 * field order and builds the holder only when all of them are found. Otherwise it throws a
 * NullPointerException naming the first missing ID.
 */
package com.rentatro.inc.lifeatwork.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBindings;

import com.rentatro.apollo.ui.CMButton;
import com.rentatro.inc.lifeatwork.R;

public final class ActivityBeginRegistrationBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CMButton btnBeginRegistration;

  @NonNull
  public final ImageView img4;

  @NonNull
  public final CardView materialCardCompanyEmailLogin;

  @NonNull
  public final LinearLayout registrnowLayout;

  @NonNull
  public final TextView textBody;

  private ActivityBeginRegistrationBinding(@NonNull RelativeLayout rootView,
      @NonNull CMButton btnBeginRegistration, @NonNull ImageView img4,
      @NonNull CardView materialCardCompanyEmailLogin, @NonNull LinearLayout registrnowLayout,
      @NonNull TextView textBody) {
    this.rootView = rootView;
    this.btnBeginRegistration = btnBeginRegistration;
    this.img4 = img4;
    this.materialCardCompanyEmailLogin = materialCardCompanyEmailLogin;
    this.registrnowLayout = registrnowLayout;
    this.textBody = textBody;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBeginRegistrationBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBeginRegistrationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so inflate returns the layout's own root. Attaching afterwards
    // through addView needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_begin_registration, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBeginRegistrationBinding bind(@NonNull View rootView) {
    int id;
    // Any lookup that finds nothing breaks out here with id set to that child's ID, and the
    // remaining lookups are skipped.
    missingId: {
      id = R.id.btnBeginRegistration;
      // The lookup searches only rootView's descendants, not rootView itself. The result is cast
      // to the declared widget type.
      CMButton btnBeginRegistration = ViewBindings.findChildViewById(rootView, id);
      if (btnBeginRegistration == null) {
        break missingId;
      }

      id = R.id.img4;
      ImageView img4 = ViewBindings.findChildViewById(rootView, id);
      if (img4 == null) {
        break missingId;
      }

      id = R.id.materialCardCompanyEmailLogin;
      CardView materialCardCompanyEmailLogin = ViewBindings.findChildViewById(rootView, id);
      if (materialCardCompanyEmailLogin == null) {
        break missingId;
      }

      id = R.id.registrnowLayout;
      LinearLayout registrnowLayout = ViewBindings.findChildViewById(rootView, id);
      if (registrnowLayout == null) {
        break missingId;
      }

      id = R.id.textBody;
      TextView textBody = ViewBindings.findChildViewById(rootView, id);
      if (textBody == null) {
        break missingId;
      }

      // The cast needs the root to be a RelativeLayout. It runs only after all five children are
      // found.
      return new ActivityBeginRegistrationBinding((RelativeLayout) rootView, btnBeginRegistration,
          img4, materialCardCompanyEmailLogin, registrnowLayout, textBody);
    }
    // Turns the numeric ID into its resource name. For example, an unfound textBody gives a
    // message naming the textBody id entry in package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
