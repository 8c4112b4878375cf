/*
 * Binds the view tree of the fragment_save_card layout to ten public final typed fields, so
 * callers avoid repeated id lookups and casts. Instances come only from bind, called directly or
 * through either inflate overload; the one-argument overload inflates with no parent. bind
 * resolves the children one by one in a fixed order and throws on the first absent id, so a
 * returned instance has every field set. The root itself fills frameSaveCard, and the header
 * subtree is wrapped by HeaderBinding, whose own bind can throw for a missing header child.
 */
package com.rentatro.inc.lifeatwork.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.viewbinding.ViewBindings;

import com.rentatro.apollo.ui.CMButton;
import com.rentatro.inc.lifeatwork.R;
import com.rentatro.inc.lifeatwork.common.view.pager.CustomViewPagerScanCard;
import com.google.android.material.tabs.TabLayout;

public final class FragmentSaveCardBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final CMButton btnSave;

  @NonNull
  public final AppCompatEditText etCardNote;

  @NonNull
  public final FrameLayout frameSaveCard;

  @NonNull
  public final HeaderBinding includeHeader;

  @NonNull
  public final LinearLayout llReplaceCard;

  @NonNull
  public final Spinner spCardType;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final Button tvCancel;

  @NonNull
  public final TextView tvTextRemaining;

  @NonNull
  public final CustomViewPagerScanCard viewpager;

  private FragmentSaveCardBinding(@NonNull FrameLayout rootView, @NonNull CMButton btnSave,
      @NonNull AppCompatEditText etCardNote, @NonNull FrameLayout frameSaveCard,
      @NonNull HeaderBinding includeHeader, @NonNull LinearLayout llReplaceCard,
      @NonNull Spinner spCardType, @NonNull TabLayout tabLayout, @NonNull Button tvCancel,
      @NonNull TextView tvTextRemaining, @NonNull CustomViewPagerScanCard viewpager) {
    this.rootView = rootView;
    this.btnSave = btnSave;
    this.etCardNote = etCardNote;
    this.frameSaveCard = frameSaveCard;
    this.includeHeader = includeHeader;
    this.llReplaceCard = llReplaceCard;
    this.spCardType = spCardType;
    this.tabLayout = tabLayout;
    this.tvCancel = tvCancel;
    this.tvTextRemaining = tvTextRemaining;
    this.viewpager = viewpager;
  }

  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSaveCardBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has nothing to generate layout params from, so the layout_
    // attributes on the XML root are not turned into params, and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSaveCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_save_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSaveCardBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.btnSave;
      // findChildViewById returns a generic type inferred from this variable. If a view of another
      // class carries this id, the assignment fails with ClassCastException instead of yielding
      // null.
      CMButton btnSave = ViewBindings.findChildViewById(rootView, id);
      if (btnSave == null) {
        break missingId;
      }

      id = R.id.etCardNote;
      AppCompatEditText etCardNote = ViewBindings.findChildViewById(rootView, id);
      if (etCardNote == null) {
        break missingId;
      }

      // The root is used as frameSaveCard because the lookup helper searches only the root's
      // descendants. A root that is not a FrameLayout fails here with ClassCastException.
      FrameLayout frameSaveCard = (FrameLayout) rootView;

      id = R.id.includeHeader;
      View includeHeader = ViewBindings.findChildViewById(rootView, id);
      if (includeHeader == null) {
        break missingId;
      }
      // If a child inside the header is missing, HeaderBinding.bind throws its own
      // NullPointerException, which names that child's id rather than includeHeader.
      HeaderBinding binding_includeHeader = HeaderBinding.bind(includeHeader);

      id = R.id.llReplaceCard;
      LinearLayout llReplaceCard = ViewBindings.findChildViewById(rootView, id);
      if (llReplaceCard == null) {
        break missingId;
      }

      id = R.id.spCardType;
      Spinner spCardType = ViewBindings.findChildViewById(rootView, id);
      if (spCardType == null) {
        break missingId;
      }

      id = R.id.tabLayout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.tvCancel;
      Button tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tvTextRemaining;
      TextView tvTextRemaining = ViewBindings.findChildViewById(rootView, id);
      if (tvTextRemaining == null) {
        break missingId;
      }

      id = R.id.viewpager;
      CustomViewPagerScanCard viewpager = ViewBindings.findChildViewById(rootView, id);
      if (viewpager == null) {
        break missingId;
      }

      return new FragmentSaveCardBinding((FrameLayout) rootView, btnSave, etCardNote, frameSaveCard,
          binding_includeHeader, llReplaceCard, spCardType, tabLayout, tvCancel, tvTextRemaining,
          viewpager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // For example, if the layout has no viewpager, id still holds R.id.viewpager at the break.
    // getResourceName then returns a package-qualified name ending in id/viewpager, and the
    // message ends with that name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
