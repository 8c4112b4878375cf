/*
 * Binds the fragment_settings layout to thirteen public final fields: card containers, two
 * SwitchCompat toggles, four images, a label, a LinearLayout header, the included header block and
 * the root. The single inflate declared here takes the parent and the attach flag explicitly. bind
 * performs twelve id lookups in field order plus one root cast, and throws for the first missing
 * id. Because of this, the order of the lookups decides which id is reported when several are
 * absent.
 */
package com.rentatro.inc.lifeatwork.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBindings;

import com.rentatro.inc.lifeatwork.R;

public final class FragmentSettingsBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final CardView changePin;

  /**
   * Refers to the same object as rootView; bind fills it by casting the root, not by a lookup.
   */
  @NonNull
  public final FrameLayout containerSetting;

  @NonNull
  public final SwitchCompat enableBiometric;

  @NonNull
  public final CardView enableBiometricContainer;

  @NonNull
  public final SwitchCompat enablePushNotification;

  /**
   * A plain LinearLayout found under R.id.header. It is separate from includeHeader, which is
   * wrapped as a HeaderBinding.
   */
  @NonNull
  public final LinearLayout header;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final ImageView imgArrowChangePin;

  @NonNull
  public final ImageView imgBioMetric;

  @NonNull
  public final ImageView imgChangePin;

  @NonNull
  public final HeaderBinding includeHeader;

  @NonNull
  public final CardView pushNotificationContainer;

  @NonNull
  public final TextView txtChangePin;

  /**
   * Only stores the references. The constructor is private, so an instance exists only after bind
   * has found every view.
   */
  private FragmentSettingsBinding(@NonNull FrameLayout rootView, @NonNull CardView changePin,
      @NonNull FrameLayout containerSetting, @NonNull SwitchCompat enableBiometric,
      @NonNull CardView enableBiometricContainer, @NonNull SwitchCompat enablePushNotification,
      @NonNull LinearLayout header, @NonNull ImageView imageView,
      @NonNull ImageView imgArrowChangePin, @NonNull ImageView imgBioMetric,
      @NonNull ImageView imgChangePin, @NonNull HeaderBinding includeHeader,
      @NonNull CardView pushNotificationContainer, @NonNull TextView txtChangePin) {
    this.rootView = rootView;
    this.changePin = changePin;
    this.containerSetting = containerSetting;
    this.enableBiometric = enableBiometric;
    this.enableBiometricContainer = enableBiometricContainer;
    this.enablePushNotification = enablePushNotification;
    this.header = header;
    this.imageView = imageView;
    this.imgArrowChangePin = imgArrowChangePin;
    this.imgBioMetric = imgBioMetric;
    this.imgChangePin = imgChangePin;
    this.includeHeader = includeHeader;
    this.pushNotificationContainer = pushNotificationContainer;
    this.txtChangePin = txtChangePin;
  }

  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false and then calling addView attaches the root at most once. Inflating with
    // true would return the parent instead of the layout root, and bind would then search the
    // wrong tree.
    View root = inflater.inflate(R.layout.fragment_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSettingsBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.changePin;
      CardView changePin = ViewBindings.findChildViewById(rootView, id);
      if (changePin == null) {
        break missingId;
      }

      // The cast runs after the changePin lookup. If the root is not a FrameLayout, this throws
      // ClassCastException instead of the missing-view NullPointerException.
      FrameLayout containerSetting = (FrameLayout) rootView;

      id = R.id.enableBiometric;
      // Each lookup is independent of the others; their order only decides which id is named when
      // more than one is missing.
      SwitchCompat enableBiometric = ViewBindings.findChildViewById(rootView, id);
      if (enableBiometric == null) {
        break missingId;
      }

      id = R.id.enableBiometricContainer;
      CardView enableBiometricContainer = ViewBindings.findChildViewById(rootView, id);
      if (enableBiometricContainer == null) {
        break missingId;
      }

      id = R.id.enablePushNotification;
      SwitchCompat enablePushNotification = ViewBindings.findChildViewById(rootView, id);
      if (enablePushNotification == null) {
        break missingId;
      }

      id = R.id.header;
      LinearLayout header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.imgArrowChangePin;
      ImageView imgArrowChangePin = ViewBindings.findChildViewById(rootView, id);
      if (imgArrowChangePin == null) {
        break missingId;
      }

      id = R.id.imgBioMetric;
      ImageView imgBioMetric = ViewBindings.findChildViewById(rootView, id);
      if (imgBioMetric == null) {
        break missingId;
      }

      id = R.id.imgChangePin;
      ImageView imgChangePin = ViewBindings.findChildViewById(rootView, id);
      if (imgChangePin == null) {
        break missingId;
      }

      id = R.id.includeHeader;
      View includeHeader = ViewBindings.findChildViewById(rootView, id);
      if (includeHeader == null) {
        break missingId;
      }
      // The header's children are checked here, and only after the nine earlier lookups have
      // succeeded.
      HeaderBinding binding_includeHeader = HeaderBinding.bind(includeHeader);

      id = R.id.pushNotificationContainer;
      CardView pushNotificationContainer = ViewBindings.findChildViewById(rootView, id);
      if (pushNotificationContainer == null) {
        break missingId;
      }

      id = R.id.txtChangePin;
      TextView txtChangePin = ViewBindings.findChildViewById(rootView, id);
      if (txtChangePin == null) {
        break missingId;
      }

      return new FragmentSettingsBinding((FrameLayout) rootView, changePin, containerSetting,
          enableBiometric, enableBiometricContainer, enablePushNotification, header, imageView,
          imgArrowChangePin, imgBioMetric, imgChangePin, binding_includeHeader,
          pushNotificationContainer, txtChangePin);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // For example, a layout missing both imgBioMetric and txtChangePin reports only imgBioMetric,
    // because it comes first in the lookup order.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
