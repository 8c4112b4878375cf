package com.rentatro.inc.lifeatwork.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.rentatro.inc.lifeatwork.R;

/**
 * A view binding class for the resource layout/aebanner_popup.xml.
 * This class holds references to the views in the layout and provides 
 * methods to inflate the layout and bind the views to them.
 */
public final class AebannerPopupBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * A reference to the view with id="btn_AEBanner".
   */
  @NonNull
  public final Button btnAEBanner;

  /**
   * A reference to the view with id="btn_AEBanner_Skip".
   */
  @NonNull
  public final Button btnAEBannerSkip;

  /**
   * A reference to the view with id="text_AEBanner_Detail".
   */
  @NonNull
  public final TextView textAEBannerDetail;

  /**
   * A reference to the view with id="text_AEBanner_UserName".
   */
  @NonNull
  public final TextView textAEBannerUserName;

  /**
   * A reference to the view with id="text_AEBanner_Welcome".
   */
  @NonNull
  public final TextView textAEBannerWelcome;

  private AebannerPopupBinding(@NonNull LinearLayout rootView, @NonNull Button btnAEBanner,
      @NonNull Button btnAEBannerSkip, @NonNull TextView textAEBannerDetail,
      @NonNull TextView textAEBannerUserName, @NonNull TextView textAEBannerWelcome) {
    this.rootView = rootView;
    this.btnAEBanner = btnAEBanner;
    this.btnAEBannerSkip = btnAEBannerSkip;
    this.textAEBannerDetail = textAEBannerDetail;
    this.textAEBannerUserName = textAEBannerUserName;
    this.textAEBannerWelcome = textAEBannerWelcome;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates a new instance of this layout.
   * @param inflater The LayoutInflater used to inflate the layout.
   * @return A new instance of this layout.
   */
  @NonNull
  public static AebannerPopupBinding inflate(@NonNull LayoutInflater inflater) {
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
  public static AebannerPopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated detached, then added by hand only if requested.
    View root = inflater.inflate(R.layout.aebanner_popup, parent, false);
    // A null parent with attachToParent true fails on addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return AebannerPopupBinding.bind(root);
  }

  /**
   * Binds the views in the provided view to a new instance of this layout.
   * @param rootView The root view of the layout to bind.
   * @return A new instance of this layout with the views bound.
   */
  @NonNull
  public static AebannerPopupBinding bind(@NonNull View rootView) {
    int id;
    // Each id is recorded before its lookup, so the exception below names the first absent view.
    missingId: {
      // Underscored resource ids map to camel-case fields, e.g. btn_AEBanner_Skip to
      // btnAEBannerSkip.
      id = R.id.btn_AEBanner;
      Button btnAEBanner = ViewBindings.findChildViewById(rootView, id);
      if (btnAEBanner == null) {
        break missingId;
      }

      id = R.id.btn_AEBanner_Skip;
      Button btnAEBannerSkip = ViewBindings.findChildViewById(rootView, id);
      if (btnAEBannerSkip == null) {
        break missingId;
      }

      id = R.id.text_AEBanner_Detail;
      TextView textAEBannerDetail = ViewBindings.findChildViewById(rootView, id);
      if (textAEBannerDetail == null) {
        break missingId;
      }

      id = R.id.text_AEBanner_UserName;
      TextView textAEBannerUserName = ViewBindings.findChildViewById(rootView, id);
      if (textAEBannerUserName == null) {
        break missingId;
      }

      id = R.id.text_AEBanner_Welcome;
      TextView textAEBannerWelcome = ViewBindings.findChildViewById(rootView, id);
      if (textAEBannerWelcome == null) {
        break missingId;
      }

      // The root must be a LinearLayout; this cast fails for any other root type.
      return new AebannerPopupBinding((LinearLayout) rootView, btnAEBanner, btnAEBannerSkip,
          textAEBannerDetail, textAEBannerUserName, textAEBannerWelcome);
    }
    // Only the break path reaches this, with id left at the view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
