/*
 * Holds the root LinearLayout of the license_agreement_item layout and its three text views for a
 * license description, title and type. inflate builds the tree and forwards it to bind, which
 * finds each view by id in order and returns a binding only when all three exist, otherwise
 * throwing with the first missing id.
 */
package com.rentatro.inc.lifeatwork.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.rentatro.inc.lifeatwork.R;

public final class LicenseAgreementItemBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView licenseDescription;

  @NonNull
  public final TextView licenseTitle;

  @NonNull
  public final TextView licenseType;

  private LicenseAgreementItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView licenseDescription, @NonNull TextView licenseTitle,
      @NonNull TextView licenseType) {
    this.rootView = rootView;
    this.licenseDescription = licenseDescription;
    this.licenseTitle = licenseTitle;
    this.licenseType = licenseType;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LicenseAgreementItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout parameters here; attachment happens below and
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.license_agreement_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LicenseAgreementItemBinding bind(@NonNull View rootView) {
    // Each lookup leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Description is checked first, so a layout lacking both description and title reports the
      // description id.
      id = R.id.licenseDescription;
      TextView licenseDescription = ViewBindings.findChildViewById(rootView, id);
      if (licenseDescription == null) {
        break missingId;
      }

      id = R.id.licenseTitle;
      TextView licenseTitle = ViewBindings.findChildViewById(rootView, id);
      if (licenseTitle == null) {
        break missingId;
      }

      id = R.id.licenseType;
      TextView licenseType = ViewBindings.findChildViewById(rootView, id);
      if (licenseType == null) {
        break missingId;
      }

      // Casting the root assumes the layout's top element is a LinearLayout; another class throws
      // ClassCastException.
      return new LicenseAgreementItemBinding((LinearLayout) rootView, licenseDescription,
          licenseTitle, licenseType);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
