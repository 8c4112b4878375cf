/*
 * Wraps the fragment_alerts_info layout: inflate loads it and passes the root to bind. bind finds
 * the progress bar and the web view, treats the root itself as alertssecfram, and wraps the
 * included header in a HeaderBinding. The first required view that cannot be found stops binding
 * with a NullPointerException naming its ID.
 */
package com.rentatro.inc.lifeatwork.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.rentatro.inc.lifeatwork.R;

public final class FragmentAlertsInfoBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ProgressBar alertsInfoProgressBar;

  @NonNull
  public final WebView alertsInfoWebView;

  @NonNull
  public final FrameLayout alertssecfram;

  /**
   * A nested binding for the included header layout rather than a bare View, so the header's
   * children are reached through that binding's own fields.
   */
  @NonNull
  public final HeaderBinding includeHeader;

  private FragmentAlertsInfoBinding(@NonNull FrameLayout rootView,
      @NonNull ProgressBar alertsInfoProgressBar, @NonNull WebView alertsInfoWebView,
      @NonNull FrameLayout alertssecfram, @NonNull HeaderBinding includeHeader) {
    this.rootView = rootView;
    this.alertsInfoProgressBar = alertsInfoProgressBar;
    this.alertsInfoWebView = alertsInfoWebView;
    this.alertssecfram = alertssecfram;
    this.includeHeader = includeHeader;
  }

  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAlertsInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and leaves the result detached; the caller adds getRoot to a
    // container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAlertsInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_alerts_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAlertsInfoBinding bind(@NonNull View rootView) {
    // A missing view breaks out to the exception below, which names its ID.
    int id;
    missingId: {
      id = R.id.alertsInfoProgressBar;
      ProgressBar alertsInfoProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (alertsInfoProgressBar == null) {
        break missingId;
      }

      id = R.id.alertsInfoWebView;
      WebView alertsInfoWebView = ViewBindings.findChildViewById(rootView, id);
      if (alertsInfoWebView == null) {
        break missingId;
      }

      // The root is cast only after two lookups have passed. So a root that is not a FrameLayout
      // and also lacks alertsInfoProgressBar reports the missing ID, not a ClassCastException.
      FrameLayout alertssecfram = (FrameLayout) rootView;

      id = R.id.includeHeader;
      View includeHeader = ViewBindings.findChildViewById(rootView, id);
      if (includeHeader == null) {
        break missingId;
      }
      // Only the presence of the included root is checked in this method; binding the header's own
      // children is left to HeaderBinding.bind.
      HeaderBinding binding_includeHeader = HeaderBinding.bind(includeHeader);

      return new FragmentAlertsInfoBinding((FrameLayout) rootView, alertsInfoProgressBar,
          alertsInfoWebView, alertssecfram, binding_includeHeader);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
