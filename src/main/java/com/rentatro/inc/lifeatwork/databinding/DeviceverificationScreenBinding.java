/*
 * Binds the deviceverification_screen layout, whose root is a ScrollView, and exposes its
 * CMButton, MaterialCardView, RadioGroup and three TextViews as non-null typed fields. inflate
 * builds the view tree with LayoutInflater and then calls bind. bind checks the six ids in a fixed
 * order and builds the binding only when every one is found. Otherwise it throws a
 * NullPointerException that names the first absent id. The binding stores nothing but these final
 * view references and the root.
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

public final class DeviceverificationScreenBinding {
  /**
   * Unlike the other bindings here, this root is a ScrollView, so getRoot returns ScrollView and
   * bind casts to that type.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final CMButton btnDeviceVerification;

  @NonNull
  public final MaterialCardView materialCardDeviceVerification;

  @NonNull
  public final RadioGroup radioGroupDeviceVerification;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvDeviceVerification;

  @NonNull
  public final TextView tvMessage;

  /**
   * Private, so bind is the only way to create an instance, and bind calls it only after all six
   * lookups have succeeded. All parameters therefore arrive non-null.
   */
  private DeviceverificationScreenBinding(@NonNull ScrollView rootView,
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
  public static DeviceverificationScreenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing attachToParent as true with a null parent throws a NullPointerException at addView.
   * Passing a parent with false only shapes the root's LayoutParams.
   */
  @NonNull
  public static DeviceverificationScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so inflate returns the ScrollView root itself. Attaching, if
    // requested, is done separately below.
    View root = inflater.inflate(R.layout.deviceverification_screen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be the ScrollView at the top of deviceverification_screen. It can come from
   * inflate or from a tree inflated elsewhere.
   */
  @NonNull
  public static DeviceverificationScreenBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Assigning id before each lookup means that, when a break happens, id holds the view that
      // was not found, and the error message is built from it.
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

      // Reached only when all six views were found. A root that is not a ScrollView fails this
      // cast with a ClassCastException.
      return new DeviceverificationScreenBinding((ScrollView) rootView, btnDeviceVerification,
          materialCardDeviceVerification, radioGroupDeviceVerification, tvCancel,
          tvDeviceVerification, tvMessage);
    }
    // For example, if radioGroupDeviceVerification is absent, the lookups for tvCancel and later
    // ids never run, and the message ends with id/radioGroupDeviceVerification.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
