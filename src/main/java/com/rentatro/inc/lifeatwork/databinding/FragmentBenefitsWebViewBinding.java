/*
 * Wraps the fragment_benefits_web_view layout: bind finds the web view, a LinearLayout with ID
 * header, the included header layout and a progress bar. It uses the root FrameLayout itself as
 * parentLayout. Lookups run in field order and stop at the first missing view, whose ID is then
 * reported in a NullPointerException.
 */
package com.rentatro.inc.lifeatwork.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.rentatro.inc.lifeatwork.R;

public final class FragmentBenefitsWebViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final WebView benefitsWebView;

  /**
   * A separate LinearLayout found by the ID header. It is not the root of the included layout,
   * which is wrapped by includeHeader instead.
   */
  @NonNull
  public final LinearLayout header;

  @NonNull
  public final HeaderBinding includeHeader;

  /**
   * Same object as rootView; bind passes the cast root for both.
   */
  @NonNull
  public final FrameLayout parentLayout;

  @NonNull
  public final ProgressBar webViewProgressBar;

  private FragmentBenefitsWebViewBinding(@NonNull FrameLayout rootView,
      @NonNull WebView benefitsWebView, @NonNull LinearLayout header,
      @NonNull HeaderBinding includeHeader, @NonNull FrameLayout parentLayout,
      @NonNull ProgressBar webViewProgressBar) {
    this.rootView = rootView;
    this.benefitsWebView = benefitsWebView;
    this.header = header;
    this.includeHeader = includeHeader;
    this.parentLayout = parentLayout;
    this.webViewProgressBar = webViewProgressBar;
  }

  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBenefitsWebViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBenefitsWebViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A given parent only supplies layout parameters here. Adding the root to it is left to the
    // check below, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_benefits_web_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBenefitsWebViewBinding bind(@NonNull View rootView) {
    // A missing view breaks out to the exception below, which names its ID.
    int id;
    missingId: {
      id = R.id.benefitsWebView;
      WebView benefitsWebView = ViewBindings.findChildViewById(rootView, id);
      if (benefitsWebView == null) {
        break missingId;
      }

      id = R.id.header;
      LinearLayout header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.includeHeader;
      View includeHeader = ViewBindings.findChildViewById(rootView, id);
      if (includeHeader == null) {
        break missingId;
      }
      HeaderBinding binding_includeHeader = HeaderBinding.bind(includeHeader);

      // findChildViewById searches only beneath the root, so the root-level ID is filled by
      // casting the root rather than by a lookup.
      FrameLayout parentLayout = (FrameLayout) rootView;

      id = R.id.webViewProgressBar;
      ProgressBar webViewProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (webViewProgressBar == null) {
        break missingId;
      }

      return new FragmentBenefitsWebViewBinding((FrameLayout) rootView, benefitsWebView, header,
          binding_includeHeader, parentLayout, webViewProgressBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
