package com.rentatro.inc.lifeatwork.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ScrollView;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.rentatro.inc.lifeatwork.R;
import com.google.android.material.card.MaterialCardView;

/**
 * A view binding class for the resource layout/addpermissions_screen.xml.
 * This class holds references to the views in the layout and provides 
 * methods to inflate the layout and bind the views to them.
 */
public final class AddpermissionsScreenBinding {
  @NonNull
  private final ScrollView rootView;

  /**
   * A reference to the view with id="btnAddPermission".
   */
  @NonNull
  public final Button btnAddPermission;

  /**
   * A reference to the view with id="materialCardRegistrationCode".
   */
  @NonNull
  public final MaterialCardView materialCardRegistrationCode;

  /**
   * A reference to the view with id="switch_Biometric".
   */
  @NonNull
  public final Switch switchBiometric;

  /**
   * A reference to the view with id="switch_PushNotifications".
   */
  @NonNull
  public final Switch switchPushNotifications;

  /**
   * A reference to the view with id="txtMessage".
   */
  @NonNull
  public final TextView txtMessage;

  /**
   * A reference to the view with id="txtTitle".
   */
  @NonNull
  public final TextView txtTitle;

  private AddpermissionsScreenBinding(@NonNull ScrollView rootView,
      @NonNull Button btnAddPermission, @NonNull MaterialCardView materialCardRegistrationCode,
      @NonNull Switch switchBiometric, @NonNull Switch switchPushNotifications,
      @NonNull TextView txtMessage, @NonNull TextView txtTitle) {
    this.rootView = rootView;
    this.btnAddPermission = btnAddPermission;
    this.materialCardRegistrationCode = materialCardRegistrationCode;
    this.switchBiometric = switchBiometric;
    this.switchPushNotifications = switchPushNotifications;
    this.txtMessage = txtMessage;
    this.txtTitle = txtTitle;
  }

  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * Inflates a new instance of this layout.
   * @param inflater The LayoutInflater used to inflate the layout.
   * @return A new instance of this layout.
   */
  @NonNull
  public static AddpermissionsScreenBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout params are not resolved against one.
    return inflate(inflater, null, false);
  }

  /**
   * Inflates a new instance of this layout.
   * @param inflater The LayoutInflater used to inflate the layout.
   * @param parent The parent to which the layout will be attached to.
   * @param attachToParent Whether the inflated hierarchy should be attached to the parent.
   * @return A new instance of this layout.
   */
  @NonNull
  public static AddpermissionsScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated detached, so the value handed to bind() is the layout's root, not the
    // parent.
    View root = inflater.inflate(R.layout.addpermissions_screen, parent, false);
    // A null parent with attachToParent true makes addView throw.
    if (attachToParent) {
      parent.addView(root);
    }
    return AddpermissionsScreenBinding.bind(root);
  }

  /**
   * Binds the views in the provided view to a new instance of this layout.
   * @param rootView The root view of the layout to bind.
   * @return A new instance of this layout with the views bound.
   */
  @NonNull
  public static AddpermissionsScreenBinding bind(@NonNull View rootView) {
    int id;
    // The id is set before each search so that, on a break, it identifies the view that was
    // missing.
    missingId: {
      id = R.id.btnAddPermission;
      Button btnAddPermission = ViewBindings.findChildViewById(rootView, id);
      if (btnAddPermission == null) {
        break missingId;
      }

      id = R.id.materialCardRegistrationCode;
      MaterialCardView materialCardRegistrationCode = ViewBindings.findChildViewById(rootView, id);
      if (materialCardRegistrationCode == null) {
        break missingId;
      }

      // The binding field drops the underscore of the resource id, so switch_Biometric is exposed
      // as switchBiometric.
      id = R.id.switch_Biometric;
      Switch switchBiometric = ViewBindings.findChildViewById(rootView, id);
      if (switchBiometric == null) {
        break missingId;
      }

      // Same naming rule: switch_PushNotifications becomes switchPushNotifications.
      id = R.id.switch_PushNotifications;
      Switch switchPushNotifications = ViewBindings.findChildViewById(rootView, id);
      if (switchPushNotifications == null) {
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

      // The root must be a ScrollView, and the cast is the only check on that.
      return new AddpermissionsScreenBinding((ScrollView) rootView, btnAddPermission,
          materialCardRegistrationCode, switchBiometric, switchPushNotifications, txtMessage,
          txtTitle);
    }
    // Reached only when a lookup failed; the name comes from the id left over from that lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
