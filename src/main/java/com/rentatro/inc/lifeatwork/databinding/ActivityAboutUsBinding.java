/*
 * View binding for the about-us layout. inflate loads the layout and hands its root to bind. bind
 * looks up each required child by ID, binds the nested header include, and wraps them all with the
 * root in one immutable holder. A missing child stops the lookup and throws a NullPointerException
 * that names that child's resource ID.
 */
package com.rentatro.inc.lifeatwork.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.rentatro.inc.lifeatwork.R;

public final class ActivityAboutUsBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout header;

  @NonNull
  public final HeaderBinding includeHeader;

  @NonNull
  public final TextView versionId;

  private ActivityAboutUsBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout header,
      @NonNull HeaderBinding includeHeader, @NonNull TextView versionId) {
    this.rootView = rootView;
    this.header = header;
    this.includeHeader = includeHeader;
    this.versionId = versionId;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAboutUsBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this labeled block with id still holding the failed ID. For
    // example, if there is no versionId child, the exception names the resource for
    // R.id.versionId.
    missingId: {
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

      id = R.id.versionId;
      TextView versionId = ViewBindings.findChildViewById(rootView, id);
      if (versionId == null) {
        break missingId;
      }

      return new ActivityAboutUsBinding((LinearLayout) rootView, header, binding_includeHeader,
          versionId);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ActivityAboutUsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so bind gets the new view rather than parent. Attaching is done
    // by hand, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_about_us, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
