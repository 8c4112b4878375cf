/*
 * Binds the mfadeviceverification_screen layout, rooted at a ScrollView, to typed fields for a
 * verification button, a card, a radio group and three text views including a cancel text and a
 * message. The no-parent inflate overload forwards to the three-argument one, which inflates,
 * optionally attaches and then calls bind. bind resolves the six children by id in a fixed order
 * and constructs the binding only when none is missing; the first absent one ends the search and
 * is reported by name in a NullPointerException.
 */
package com.rentatro.inc.lifeatwork.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.rentatro.apollo.ui.CMButton;
import com.rentatro.inc.lifeatwork.R;
import com.google.android.material.card.MaterialCardView;

public final class MfadeviceverificationScreenBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final CMButton btnDeviceVerification;

  @NonNull
  public final MaterialCardView materialCardDeviceVerification;

  /**
   * Typed as RadioGroup, so the layout element with this id must be a RadioGroup or subclass, or
   * the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final RadioGroup radioGroupDeviceVerification;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvDeviceVerification;

  @NonNull
  public final TextView tvMessage;

  private MfadeviceverificationScreenBinding(@NonNull ScrollView rootView,
      @NonNull CMButton btnDeviceVerification,
      @NonNull MaterialCardView materialCardDeviceVerification,
      @NonNull RadioGroup radioGroupDeviceVerification, @NonNull TextView tvCancel,
      @NonNull TextView tvDeviceVerification, @NonNull TextView tvMessage) {
    this.rootView = rootView;
    this.btnDeviceVerification = btnDeviceVerification;
    this.materialCardDeviceVerification = materialCardDeviceVerification;
    this.radioGroupDeviceVerification = radioGroupDeviceVerification;
    this.tvCancel = tvCancel;
    this.tvDeviceVerification = tvDeviceVerification;
    this.tvMessage = tvMessage;
  }

  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static MfadeviceverificationScreenBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so no layout parameters come from a container and the root stays
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MfadeviceverificationScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent true, parent must be non-null, because addView below is called on it.
    View root = inflater.inflate(R.layout.mfadeviceverification_screen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MfadeviceverificationScreenBinding bind(@NonNull View rootView) {
    // Each lookup leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // The button id is tried first, so when several children are absent the message names the
      // earliest in this order, for example btnDeviceVerification over tvMessage.
      id = R.id.btnDeviceVerification;
      CMButton btnDeviceVerification = ViewBindings.findChildViewById(rootView, id);
      if (btnDeviceVerification == null) {
        break missingId;
      }

      id = R.id.materialCardDeviceVerification;
      MaterialCardView materialCardDeviceVerification = ViewBindings.findChildViewById(rootView, id);
      if (materialCardDeviceVerification == null) {
        break missingId;
      }

      id = R.id.radioGroupDeviceVerification;
      RadioGroup radioGroupDeviceVerification = ViewBindings.findChildViewById(rootView, id);
      if (radioGroupDeviceVerification == null) {
        break missingId;
      }

      id = R.id.tvCancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tvDeviceVerification;
      TextView tvDeviceVerification = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceVerification == null) {
        break missingId;
      }

      id = R.id.tvMessage;
      TextView tvMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvMessage == null) {
        break missingId;
      }

      // The ScrollView cast runs only after all six lookups succeed.
      return new MfadeviceverificationScreenBinding((ScrollView) rootView, btnDeviceVerification,
          materialCardDeviceVerification, radioGroupDeviceVerification, tvCancel,
          tvDeviceVerification, tvMessage);
    }
    // getResourceName turns the integer id into its package:type/entry name so the message
    // identifies the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
