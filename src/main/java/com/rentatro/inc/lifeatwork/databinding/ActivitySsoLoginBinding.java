package com.rentatro.inc.lifeatwork.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.rentatro.inc.lifeatwork.R;

/**
 * A view binding class for the resource layout/activity_sso_login.xml.
 * This class holds references to the views in the layout and provides 
 * methods to inflate the layout and bind the views to them.
 */
public final class ActivitySsoLoginBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * A reference to the view with id="progressBar".
   */
  @NonNull
  public final ProgressBar progressBar;

  /**
   * A reference to the view with id="webView".
   */
  @NonNull
  public final WebView webView;

  private ActivitySsoLoginBinding(@NonNull LinearLayout rootView, @NonNull ProgressBar progressBar,
      @NonNull WebView webView) {
    this.rootView = rootView;
    this.progressBar = progressBar;
    this.webView = webView;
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
  public static ActivitySsoLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form that inflates without a parent and never attaches.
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
  public static ActivitySsoLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated detached and attached by hand below, which keeps the bound root the
    // inflated view, not the parent.
    View root = inflater.inflate(R.layout.activity_sso_login, parent, false);
    // A null parent with attachToParent true throws on addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return ActivitySsoLoginBinding.bind(root);
  }

  /**
   * Binds the views in the provided view to a new instance of this layout.
   * @param rootView The root view of the layout to bind.
   * @return A new instance of this layout with the views bound.
   */
  @NonNull
  public static ActivitySsoLoginBinding bind(@NonNull View rootView) {
    int id;
    // The id of each lookup is recorded first so the error below names the exact view that failed.
    missingId: {
      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.webView;
      WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      // The root must be a LinearLayout; any other root type fails on this cast.
      return new ActivitySsoLoginBinding((LinearLayout) rootView, progressBar, webView);
    }
    // Runs only after a failed lookup, since the success path returns from inside the block.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
