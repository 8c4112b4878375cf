/*
 * Wraps the inflated life event web view layout, exposing its web view, progress bar, header text,
 * divider and navigation images as public final fields. inflate creates the layout and forwards
 * the root to bind, and bind also works on a root inflated elsewhere. bind looks up every field by
 * id in a fixed order and stops at the first missing one with a NullPointerException that names
 * it. Unlike the health web view binding, the root has no field of its own and is reached only
 * through getRoot.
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

public final class FragmentLifeEventWebviewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout alrtsNavi;

  @NonNull
  public final ImageView backArows;

  @NonNull
  public final ImageView croswebview;

  @NonNull
  public final TextView hedrtxt;

  @NonNull
  public final WebView lifeEventWebView;

  @NonNull
  public final View linegry;

  @NonNull
  public final ImageView reloadweb;

  @NonNull
  public final ProgressBar webViewProgressBar;

  private FragmentLifeEventWebviewBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout alrtsNavi, @NonNull ImageView backArows,
      @NonNull ImageView croswebview, @NonNull TextView hedrtxt,
      @NonNull WebView lifeEventWebView, @NonNull View linegry, @NonNull ImageView reloadweb,
      @NonNull ProgressBar webViewProgressBar) {
    this.rootView = rootView;
    this.alrtsNavi = alrtsNavi;
    this.backArows = backArows;
    this.croswebview = croswebview;
    this.hedrtxt = hedrtxt;
    this.lifeEventWebView = lifeEventWebView;
    this.linegry = linegry;
    this.reloadweb = reloadweb;
    this.webViewProgressBar = webViewProgressBar;
  }

  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLifeEventWebviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLifeEventWebviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes layout parameters here; attaching is left to the explicit addView
    // below.
    View root = inflater.inflate(R.layout.fragment_life_event_webview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLifeEventWebviewBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // Each lookup sets id before searching, so a break out of this block leaves the failed id
    // behind for the error message.
    missingId: {
      id = R.id.alrts_navi;
      LinearLayout alrtsNavi = ViewBindings.findChildViewById(rootView, id);
      if (alrtsNavi == null) {
        break missingId;
      }

      id = R.id.back_arows;
      ImageView backArows = ViewBindings.findChildViewById(rootView, id);
      if (backArows == null) {
        break missingId;
      }

      id = R.id.croswebview;
      ImageView croswebview = ViewBindings.findChildViewById(rootView, id);
      if (croswebview == null) {
        break missingId;
      }

      id = R.id.hedrtxt;
      TextView hedrtxt = ViewBindings.findChildViewById(rootView, id);
      if (hedrtxt == null) {
        break missingId;
      }

      id = R.id.lifeEventWebView;
      WebView lifeEventWebView = ViewBindings.findChildViewById(rootView, id);
      if (lifeEventWebView == null) {
        break missingId;
      }

      id = R.id.linegry;
      View linegry = ViewBindings.findChildViewById(rootView, id);
      if (linegry == null) {
        break missingId;
      }

      id = R.id.reloadweb;
      ImageView reloadweb = ViewBindings.findChildViewById(rootView, id);
      if (reloadweb == null) {
        break missingId;
      }

      id = R.id.webViewProgressBar;
      ProgressBar webViewProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (webViewProgressBar == null) {
        break missingId;
      }

      // Reached only when all eight lookups returned non-null; the cast throws ClassCastException
      // if the layout's root is not a FrameLayout.
      return new FragmentLifeEventWebviewBinding((FrameLayout) rootView, alrtsNavi, backArows,
          croswebview, hedrtxt, lifeEventWebView, linegry, reloadweb, webViewProgressBar);
    }
    // Only a break reaches here; if, for instance, hedrtxt is absent, id is R.id.hedrtxt, the
    // later views are not searched, and that name appears in the exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
