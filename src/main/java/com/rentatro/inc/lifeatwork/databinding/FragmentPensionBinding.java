/*
 * Turns the fragment_pension layout into typed references: an included header wrapped in
 * HeaderBinding, a RelativeLayout, a ProgressBar and a WebView. Both inflate overloads lead to
 * bind, which checks each id in order before calling the private constructor. The root FrameLayout
 * is exposed a second time as parentLayout. A missing id raises a NullPointerException naming it.
 */
package com.rentatro.inc.lifeatwork.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.rentatro.inc.lifeatwork.R;

public final class FragmentPensionBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final HeaderBinding includeHeader;

  /**
   * A RelativeLayout found by id; the cast on assignment fails if the layout declares this id on
   * another view class.
   */
  @NonNull
  public final RelativeLayout llMainPage;

  /**
   * Same object as rootView: bind fills it by casting the root, not by id lookup.
   */
  @NonNull
  public final FrameLayout parentLayout;

  @NonNull
  public final ProgressBar pensionProgressBar;

  @NonNull
  public final WebView pensionWebView;

  private FragmentPensionBinding(@NonNull FrameLayout rootView,
      @NonNull HeaderBinding includeHeader, @NonNull RelativeLayout llMainPage,
      @NonNull FrameLayout parentLayout, @NonNull ProgressBar pensionProgressBar,
      @NonNull WebView pensionWebView) {
    this.rootView = rootView;
    this.includeHeader = includeHeader;
    this.llMainPage = llMainPage;
    this.parentLayout = parentLayout;
    this.pensionProgressBar = pensionProgressBar;
    this.pensionWebView = pensionWebView;
  }

  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPensionBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a detached tree; with a null parent, the root's layout_* attributes are ignored
    // until it is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPensionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_pension, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPensionBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id, which is reported below.
    int id;
    missingId: {
      id = R.id.includeHeader;
      View includeHeader = ViewBindings.findChildViewById(rootView, id);
      if (includeHeader == null) {
        break missingId;
      }
      // Runs before the remaining lookups, so an exception from HeaderBinding.bind surfaces ahead
      // of any later missing id here.
      HeaderBinding binding_includeHeader = HeaderBinding.bind(includeHeader);

      id = R.id.llMainPage;
      RelativeLayout llMainPage = ViewBindings.findChildViewById(rootView, id);
      if (llMainPage == null) {
        break missingId;
      }

      // Throws ClassCastException for a non-FrameLayout root, once the header and llMainPage have
      // been found.
      FrameLayout parentLayout = (FrameLayout) rootView;

      id = R.id.pensionProgressBar;
      ProgressBar pensionProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (pensionProgressBar == null) {
        break missingId;
      }

      id = R.id.pensionWebView;
      WebView pensionWebView = ViewBindings.findChildViewById(rootView, id);
      if (pensionWebView == null) {
        break missingId;
      }

      // Only reached when every required view exists; the root fills both rootView and
      // parentLayout.
      return new FragmentPensionBinding((FrameLayout) rootView, binding_includeHeader, llMainPage,
          parentLayout, pensionProgressBar, pensionWebView);
    }
    // id still holds the last id tried, so the message names exactly the first view that was not
    // found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
