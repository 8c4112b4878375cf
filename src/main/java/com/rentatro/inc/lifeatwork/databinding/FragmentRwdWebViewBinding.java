/*
 * Wraps the view tree of the fragment_rwd_web_view layout in typed, non-null references to its
 * header block, web view and progress bar. Every instance is built by bind, either called directly
 * on an existing view or reached through inflate, which first builds the tree from the layout
 * resource. bind checks the required children in a fixed order and throws on the first one it
 * cannot find, so any instance it returns is complete. The header block is wrapped in its own
 * HeaderBinding, which runs the same checks on the header's children.
 */
package com.rentatro.inc.lifeatwork.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.rentatro.inc.lifeatwork.R;

public final class FragmentRwdWebViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final HeaderBinding includeHeader;

  @NonNull
  public final ConstraintLayout parentLayout;

  @NonNull
  public final WebView rwdWebView;

  @NonNull
  public final ProgressBar webViewProgressBar;

  private FragmentRwdWebViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull HeaderBinding includeHeader, @NonNull ConstraintLayout parentLayout,
      @NonNull WebView rwdWebView, @NonNull ProgressBar webViewProgressBar) {
    this.rootView = rootView;
    this.includeHeader = includeHeader;
    this.parentLayout = parentLayout;
    this.rwdWebView = rwdWebView;
    this.webViewProgressBar = webViewProgressBar;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRwdWebViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRwdWebViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attach set to false lets the inflater build layout params from the
    // parent while this method decides on attachment itself. parent must be non-null whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_rwd_web_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRwdWebViewBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.includeHeader;
      View includeHeader = ViewBindings.findChildViewById(rootView, id);
      if (includeHeader == null) {
        break missingId;
      }
      HeaderBinding binding_includeHeader = HeaderBinding.bind(includeHeader);

      ConstraintLayout parentLayout = (ConstraintLayout) rootView;

      id = R.id.rwdWebView;
      WebView rwdWebView = ViewBindings.findChildViewById(rootView, id);
      if (rwdWebView == null) {
        break missingId;
      }

      id = R.id.webViewProgressBar;
      ProgressBar webViewProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (webViewProgressBar == null) {
        break missingId;
      }

      return new FragmentRwdWebViewBinding((ConstraintLayout) rootView, binding_includeHeader,
          parentLayout, rwdWebView, webViewProgressBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
