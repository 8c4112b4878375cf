/*
 * Wraps the fragment_document_list layout: inflate loads it, and bind finds a CoordinatorLayout, a
 * FloatingActionButton, the included header, a RecyclerView and an error TextView. It takes the
 * root FrameLayout itself as docSecPage. Each lookup must succeed before the next runs, and the
 * binding is built only when all five have passed.
 */
package com.rentatro.inc.lifeatwork.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.rentatro.inc.lifeatwork.R;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public final class FragmentDocumentListBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Uses the same R.id.clCardList as the card list binding. Each binding resolves it only beneath
   * its own root, so the two never see each other's view.
   */
  @NonNull
  public final CoordinatorLayout clCardList;

  /**
   * Same object as rootView, obtained by casting the root.
   */
  @NonNull
  public final FrameLayout docSecPage;

  @NonNull
  public final FloatingActionButton fabUploadDoc;

  @NonNull
  public final HeaderBinding includeHeader;

  @NonNull
  public final RecyclerView recyclerViewDoc;

  @NonNull
  public final TextView txtErrorMsg;

  private FragmentDocumentListBinding(@NonNull FrameLayout rootView,
      @NonNull CoordinatorLayout clCardList, @NonNull FrameLayout docSecPage,
      @NonNull FloatingActionButton fabUploadDoc, @NonNull HeaderBinding includeHeader,
      @NonNull RecyclerView recyclerViewDoc, @NonNull TextView txtErrorMsg) {
    this.rootView = rootView;
    this.clCardList = clCardList;
    this.docSecPage = docSecPage;
    this.fabUploadDoc = fabUploadDoc;
    this.includeHeader = includeHeader;
    this.recyclerViewDoc = recyclerViewDoc;
    this.txtErrorMsg = txtErrorMsg;
  }

  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDocumentListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDocumentListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only lends layout parameters here. Attaching happens below and requires a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_document_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDocumentListBinding bind(@NonNull View rootView) {
    // A missing view breaks out to the exception below, which names its ID.
    int id;
    missingId: {
      id = R.id.clCardList;
      CoordinatorLayout clCardList = ViewBindings.findChildViewById(rootView, id);
      if (clCardList == null) {
        break missingId;
      }

      // The cast follows one successful lookup. So a non-FrameLayout root that also lacks
      // clCardList reports the missing ID, not a ClassCastException.
      FrameLayout docSecPage = (FrameLayout) rootView;

      id = R.id.fabUploadDoc;
      FloatingActionButton fabUploadDoc = ViewBindings.findChildViewById(rootView, id);
      if (fabUploadDoc == null) {
        break missingId;
      }

      id = R.id.includeHeader;
      View includeHeader = ViewBindings.findChildViewById(rootView, id);
      if (includeHeader == null) {
        break missingId;
      }
      // Only the included root is checked here; its inner views are left to HeaderBinding.bind.
      HeaderBinding binding_includeHeader = HeaderBinding.bind(includeHeader);

      id = R.id.recyclerViewDoc;
      RecyclerView recyclerViewDoc = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewDoc == null) {
        break missingId;
      }

      id = R.id.txtErrorMsg;
      TextView txtErrorMsg = ViewBindings.findChildViewById(rootView, id);
      if (txtErrorMsg == null) {
        break missingId;
      }

      return new FragmentDocumentListBinding((FrameLayout) rootView, clCardList, docSecPage,
          fabUploadDoc, binding_includeHeader, recyclerViewDoc, txtErrorMsg);
    }
    // Reached only by a break, with id set to the lookup that returned null, for example
    // fabUploadDoc when that button is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
