/*
 * Wraps the inflated health web view layout so its web view, progress bar, header text and image
 * controls are reachable as public final fields. inflate builds the layout and passes the root to
 * bind, which can also be called directly on an existing root. bind finds each required child by
 * id in a fixed order and throws a NullPointerException naming the first id it cannot find.
 * parentLayout is the root itself rather than a looked-up child.
 */
package com.rentatro.inc.lifeatwork.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.rentatro.inc.lifeatwork.R;

public final class FragmentHealthWebViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout alrtsNavi;

  @NonNull
  public final ImageView croswebview;

  @NonNull
  public final WebView healthWebView;

  @NonNull
  public final ProgressBar healthWebViewProgressBar;

  @NonNull
  public final TextView hedrtxt;

  /**
   * Same object as rootView; bind assigns it from the root, not from an id lookup.
   */
  @NonNull
  public final FrameLayout parentLayout;

  @NonNull
  public final ImageView refresh;

  @NonNull
  public final ImageView reloadweb;

  private FragmentHealthWebViewBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout alrtsNavi, @NonNull ImageView croswebview,
      @NonNull WebView healthWebView, @NonNull ProgressBar healthWebViewProgressBar,
      @NonNull TextView hedrtxt, @NonNull FrameLayout parentLayout, @NonNull ImageView refresh,
      @NonNull ImageView reloadweb) {
    this.rootView = rootView;
    this.alrtsNavi = alrtsNavi;
    this.croswebview = croswebview;
    this.healthWebView = healthWebView;
    this.healthWebViewProgressBar = healthWebViewProgressBar;
    this.hedrtxt = hedrtxt;
    this.parentLayout = parentLayout;
    this.refresh = refresh;
    this.reloadweb = reloadweb;
  }

  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHealthWebViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHealthWebViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching; attachment is done by hand below so the root is
    // added only once.
    View root = inflater.inflate(R.layout.fragment_health_web_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHealthWebViewBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // Breaking out of this block leaves id set to the lookup that failed, which the statements
    // after the block report.
    missingId: {
      id = R.id.alrts_navi;
      LinearLayout alrtsNavi = ViewBindings.findChildViewById(rootView, id);
      if (alrtsNavi == null) {
        break missingId;
      }

      id = R.id.croswebview;
      ImageView croswebview = ViewBindings.findChildViewById(rootView, id);
      if (croswebview == null) {
        break missingId;
      }

      id = R.id.healthWebView;
      WebView healthWebView = ViewBindings.findChildViewById(rootView, id);
      if (healthWebView == null) {
        break missingId;
      }

      id = R.id.healthWebViewProgressBar;
      ProgressBar healthWebViewProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (healthWebViewProgressBar == null) {
        break missingId;
      }

      id = R.id.hedrtxt;
      TextView hedrtxt = ViewBindings.findChildViewById(rootView, id);
      if (hedrtxt == null) {
        break missingId;
      }

      // The root stands in for parentLayout with no null check; a root that is not a FrameLayout
      // fails here with ClassCastException.
      FrameLayout parentLayout = (FrameLayout) rootView;

      id = R.id.refresh;
      ImageView refresh = ViewBindings.findChildViewById(rootView, id);
      if (refresh == null) {
        break missingId;
      }

      id = R.id.reloadweb;
      ImageView reloadweb = ViewBindings.findChildViewById(rootView, id);
      if (reloadweb == null) {
        break missingId;
      }

      return new FragmentHealthWebViewBinding((FrameLayout) rootView, alrtsNavi, croswebview,
          healthWebView, healthWebViewProgressBar, hedrtxt, parentLayout, refresh, reloadweb);
    }
    // Only reached after a break; if, say, refresh is missing, id holds R.id.refresh, reloadweb is
    // never searched, and the message carries that id's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
