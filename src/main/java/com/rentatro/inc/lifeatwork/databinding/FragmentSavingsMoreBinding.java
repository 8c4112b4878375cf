/*
 * Binds the fragment_savings_more layout to typed references for a header, a RelativeLayout
 * container, a web view and a progress bar, and keeps the root as parentLayout. Both inflate
 * overloads lead into bind. bind checks the children in declaration order and throws for the first
 * id it cannot find, so callers never get a partly filled instance. The header's own children are
 * checked by HeaderBinding.bind before the remaining lookups run.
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

public final class FragmentSavingsMoreBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final HeaderBinding includeHeader;

  @NonNull
  public final RelativeLayout llMainPage;

  /**
   * Refers to the same FrameLayout as rootView; bind gets it by casting the root.
   */
  @NonNull
  public final FrameLayout parentLayout;

  @NonNull
  public final WebView savingsWebView;

  @NonNull
  public final ProgressBar webViewProgressBar;

  private FragmentSavingsMoreBinding(@NonNull FrameLayout rootView,
      @NonNull HeaderBinding includeHeader, @NonNull RelativeLayout llMainPage,
      @NonNull FrameLayout parentLayout, @NonNull WebView savingsWebView,
      @NonNull ProgressBar webViewProgressBar) {
    this.rootView = rootView;
    this.includeHeader = includeHeader;
    this.llMainPage = llMainPage;
    this.parentLayout = parentLayout;
    this.savingsWebView = savingsWebView;
    this.webViewProgressBar = webViewProgressBar;
  }

  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSavingsMoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSavingsMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_savings_more, parent, false);
    if (attachToParent) {
      // addView appends the root as the parent's last child. parent must be non-null when
      // attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSavingsMoreBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.includeHeader;
      View includeHeader = ViewBindings.findChildViewById(rootView, id);
      if (includeHeader == null) {
        break missingId;
      }
      // This runs before the later lookups, so a broken header is reported even when later views
      // such as savingsWebView are also missing.
      HeaderBinding binding_includeHeader = HeaderBinding.bind(includeHeader);

      id = R.id.llMainPage;
      RelativeLayout llMainPage = ViewBindings.findChildViewById(rootView, id);
      if (llMainPage == null) {
        break missingId;
      }

      FrameLayout parentLayout = (FrameLayout) rootView;

      id = R.id.savingsWebView;
      WebView savingsWebView = ViewBindings.findChildViewById(rootView, id);
      if (savingsWebView == null) {
        break missingId;
      }

      id = R.id.webViewProgressBar;
      ProgressBar webViewProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (webViewProgressBar == null) {
        break missingId;
      }

      return new FragmentSavingsMoreBinding((FrameLayout) rootView, binding_includeHeader, llMainPage,
          parentLayout, savingsWebView, webViewProgressBar);
    }
    // getResourceName turns the integer id back into its package-qualified name for the message.
    // This line runs only after a break, because the success path returns inside the block.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
