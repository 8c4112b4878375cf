package com.rentatro.inc.lifeatwork.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.rentatro.inc.lifeatwork.R;

/**
 * A view binding class for the resource layout/activity_third_party_webview.xml.
 * This class holds references to the views in the layout and provides 
 * methods to inflate the layout and bind the views to them.
 */
public final class ActivityThirdPartyWebviewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A reference to the view with id="backButton".
   */
  @NonNull
  public final ImageView backButton;

  /**
   * A reference to the view with id="crosWebview".
   */
  @NonNull
  public final TextView crosWebview;

  /**
   * A reference to the view with id="footerContainer".
   */
  @NonNull
  public final CardView footerContainer;

  /**
   * A reference to the view with id="forwardButton".
   */
  @NonNull
  public final ImageView forwardButton;

  /**
   * A reference to the view with id="headerContainer".
   */
  @NonNull
  public final LinearLayout headerContainer;

  /**
   * A reference to the view with id="progressBar".
   */
  @NonNull
  public final ProgressBar progressBar;

  /**
   * A reference to the view with id="reloadWeb".
   */
  @NonNull
  public final ImageView reloadWeb;

  /**
   * A reference to the view with id="settxtid".
   */
  @NonNull
  public final TextView settxtid;

  /**
   * A reference to the view with id="webviewnew".
   */
  @NonNull
  public final WebView webviewnew;

  private ActivityThirdPartyWebviewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView backButton, @NonNull TextView crosWebview,
      @NonNull CardView footerContainer, @NonNull ImageView forwardButton,
      @NonNull LinearLayout headerContainer, @NonNull ProgressBar progressBar,
      @NonNull ImageView reloadWeb, @NonNull TextView settxtid, @NonNull WebView webviewnew) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.crosWebview = crosWebview;
    this.footerContainer = footerContainer;
    this.forwardButton = forwardButton;
    this.headerContainer = headerContainer;
    this.progressBar = progressBar;
    this.reloadWeb = reloadWeb;
    this.settxtid = settxtid;
    this.webviewnew = webviewnew;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates a new instance of this layout.
   * @param inflater The LayoutInflater used to inflate the layout.
   * @return A new instance of this layout.
   */
  @NonNull
  public static ActivityThirdPartyWebviewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching.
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
  public static ActivityThirdPartyWebviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so bind() gets the layout's own root; attachment, if asked,
    // happens next.
    View root = inflater.inflate(R.layout.activity_third_party_webview, parent, false);
    // Passing true with a null parent fails on addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return ActivityThirdPartyWebviewBinding.bind(root);
  }

  /**
   * Binds the views in the provided view to a new instance of this layout.
   * @param rootView The root view of the layout to bind.
   * @return A new instance of this layout with the views bound.
   */
  @NonNull
  public static ActivityThirdPartyWebviewBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order and stop at the first absent view; id then names that view for
    // the exception.
    missingId: {
      id = R.id.backButton;
      ImageView backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      // This field is typed TextView, so the layout view with this id must be a TextView or a
      // subclass.
      id = R.id.crosWebview;
      TextView crosWebview = ViewBindings.findChildViewById(rootView, id);
      if (crosWebview == null) {
        break missingId;
      }

      id = R.id.footerContainer;
      // The footer is a CardView; a view with this id of another type causes a ClassCastException,
      // not the missing-view error.
      CardView footerContainer = ViewBindings.findChildViewById(rootView, id);
      if (footerContainer == null) {
        break missingId;
      }

      id = R.id.forwardButton;
      ImageView forwardButton = ViewBindings.findChildViewById(rootView, id);
      if (forwardButton == null) {
        break missingId;
      }

      id = R.id.headerContainer;
      LinearLayout headerContainer = ViewBindings.findChildViewById(rootView, id);
      if (headerContainer == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.reloadWeb;
      ImageView reloadWeb = ViewBindings.findChildViewById(rootView, id);
      if (reloadWeb == null) {
        break missingId;
      }

      id = R.id.settxtid;
      TextView settxtid = ViewBindings.findChildViewById(rootView, id);
      if (settxtid == null) {
        break missingId;
      }

      id = R.id.webviewnew;
      WebView webviewnew = ViewBindings.findChildViewById(rootView, id);
      if (webviewnew == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout; this cast is the only check on the root's type.
      return new ActivityThirdPartyWebviewBinding((ConstraintLayout) rootView, backButton,
          crosWebview, footerContainer, forwardButton, headerContainer, progressBar, reloadWeb,
          settxtid, webviewnew);
    }
    // Built only on the break path, naming the first required view not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
