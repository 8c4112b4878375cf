/*
 * Wraps the fragment_card_list layout: two CMButtons, a FloatingActionButton, a CoordinatorLayout,
 * three LinearLayouts, a RecyclerView and two TextViews under an included header. inflate loads
 * the layout, and bind runs eleven child lookups in a fixed order, taking the root FrameLayout
 * itself as frameCardList. The binding is built only after every lookup succeeds. A caller
 * therefore gets either every field non-null or an exception naming the first missing ID.
 */
package com.rentatro.inc.lifeatwork.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.rentatro.apollo.ui.CMButton;
import com.rentatro.inc.lifeatwork.R;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public final class FragmentCardListBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final CMButton btnCardScan;

  @NonNull
  public final CoordinatorLayout clCardList;

  @NonNull
  public final CMButton clearData;

  @NonNull
  public final FloatingActionButton fabAdd;

  /**
   * Same object as rootView: bind casts the root once for this field and again for the
   * constructor's root argument.
   */
  @NonNull
  public final FrameLayout frameCardList;

  @NonNull
  public final HeaderBinding includeHeader;

  @NonNull
  public final LinearLayout llMainPage;

  @NonNull
  public final LinearLayout llProgressPage;

  @NonNull
  public final LinearLayout llScanCard;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView tvNote;

  @NonNull
  public final TextView tvStartAddingNote;

  /**
   * Parameter order must match the argument order in bind exactly. Several parameters share a type
   * (two CMButton, three LinearLayout, two TextView), so a reordering would still compile and
   * silently swap fields.
   */
  private FragmentCardListBinding(@NonNull FrameLayout rootView, @NonNull CMButton btnCardScan,
      @NonNull CoordinatorLayout clCardList, @NonNull CMButton clearData,
      @NonNull FloatingActionButton fabAdd, @NonNull FrameLayout frameCardList,
      @NonNull HeaderBinding includeHeader, @NonNull LinearLayout llMainPage,
      @NonNull LinearLayout llProgressPage, @NonNull LinearLayout llScanCard,
      @NonNull RecyclerView recyclerView, @NonNull TextView tvNote,
      @NonNull TextView tvStartAddingNote) {
    this.rootView = rootView;
    this.btnCardScan = btnCardScan;
    this.clCardList = clCardList;
    this.clearData = clearData;
    this.fabAdd = fabAdd;
    this.frameCardList = frameCardList;
    this.includeHeader = includeHeader;
    this.llMainPage = llMainPage;
    this.llProgressPage = llProgressPage;
    this.llScanCard = llScanCard;
    this.recyclerView = recyclerView;
    this.tvNote = tvNote;
    this.tvStartAddingNote = tvStartAddingNote;
  }

  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCardListBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached with no parent; the caller must add getRoot to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCardListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_card_list, parent, false);
    if (attachToParent) {
      // parent must be non-null here; with attachToParent true and a null parent this call throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCardListBinding bind(@NonNull View rootView) {
    // A missing view breaks out to the exception below, which names its ID.
    int id;
    missingId: {
      // Lookups run in this order and the first failure ends the block. If both clearData and
      // tvNote were missing, only clearData would be reported.
      id = R.id.btnCardScan;
      CMButton btnCardScan = ViewBindings.findChildViewById(rootView, id);
      if (btnCardScan == null) {
        break missingId;
      }

      id = R.id.clCardList;
      CoordinatorLayout clCardList = ViewBindings.findChildViewById(rootView, id);
      if (clCardList == null) {
        break missingId;
      }

      id = R.id.clearData;
      CMButton clearData = ViewBindings.findChildViewById(rootView, id);
      if (clearData == null) {
        break missingId;
      }

      id = R.id.fabAdd;
      FloatingActionButton fabAdd = ViewBindings.findChildViewById(rootView, id);
      if (fabAdd == null) {
        break missingId;
      }

      // Taken by a cast rather than a lookup, because findChildViewById searches only beneath the
      // root. A root of another type throws ClassCastException here, after four lookups have
      // already passed.
      FrameLayout frameCardList = (FrameLayout) rootView;

      id = R.id.includeHeader;
      View includeHeader = ViewBindings.findChildViewById(rootView, id);
      if (includeHeader == null) {
        break missingId;
      }
      // Only the included root's presence is checked here; its inner views are left to
      // HeaderBinding.bind.
      HeaderBinding binding_includeHeader = HeaderBinding.bind(includeHeader);

      id = R.id.llMainPage;
      LinearLayout llMainPage = ViewBindings.findChildViewById(rootView, id);
      if (llMainPage == null) {
        break missingId;
      }

      id = R.id.llProgressPage;
      LinearLayout llProgressPage = ViewBindings.findChildViewById(rootView, id);
      if (llProgressPage == null) {
        break missingId;
      }

      id = R.id.llScanCard;
      LinearLayout llScanCard = ViewBindings.findChildViewById(rootView, id);
      if (llScanCard == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tvNote;
      TextView tvNote = ViewBindings.findChildViewById(rootView, id);
      if (tvNote == null) {
        break missingId;
      }

      id = R.id.tvStartAddingNote;
      TextView tvStartAddingNote = ViewBindings.findChildViewById(rootView, id);
      if (tvStartAddingNote == null) {
        break missingId;
      }

      return new FragmentCardListBinding((FrameLayout) rootView, btnCardScan, clCardList, clearData,
          fabAdd, frameCardList, binding_includeHeader, llMainPage, llProgressPage, llScanCard,
          recyclerView, tvNote, tvStartAddingNote);
    }
    // id holds whichever ID was tried last, so the message names exactly the view whose lookup
    // broke the block.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
