/*
 * Binds the fragment_third_party_licenses layout to a LinearLayout header, the included
 * HeaderBinding and a RecyclerView, and exposes the private LinearLayout root through getRoot.
 * inflate builds the tree and passes it to bind. bind checks the three children in order and
 * throws for the first one missing.
 */
package com.rentatro.inc.lifeatwork.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.rentatro.inc.lifeatwork.R;

public final class FragmentThirdPartyLicensesBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout header;

  @NonNull
  public final HeaderBinding includeHeader;

  @NonNull
  public final RecyclerView recyclerView;

  private FragmentThirdPartyLicensesBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout header, @NonNull HeaderBinding includeHeader,
      @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.header = header;
    this.includeHeader = includeHeader;
    this.recyclerView = recyclerView;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentThirdPartyLicensesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used here only for layout params. Attachment, if requested, happens through
    // addView below, so bind still receives the layout's own root.
    View root = inflater.inflate(R.layout.fragment_third_party_licenses, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentThirdPartyLicensesBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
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

      id = R.id.recyclerView;
      // bind does not configure this RecyclerView; any adapter or layout manager has to be set by
      // the caller.
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // The root cast succeeds only when the root is a LinearLayout, which matches the type of the
      // rootView field.
      return new FragmentThirdPartyLicensesBinding((LinearLayout) rootView, header,
          binding_includeHeader, recyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
