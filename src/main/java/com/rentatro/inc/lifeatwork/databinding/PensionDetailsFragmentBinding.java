/*
 * Binds the pension_details_fragment layout: a progress bar, an included header exposed as its own
 * HeaderBinding, finger-tip option views, a tab layout, no-pension and other texts, a top bar and
 * a CustomViewPager for the pension summary. inflate creates the tree, attaches it if asked, and
 * passes the root to bind. bind looks up the views in field order, wraps the header through
 * HeaderBinding.bind, and casts the root for the FrameLayout fields. A missing ID stops the
 * process with an exception naming that ID.
 */
package com.rentatro.inc.lifeatwork.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.rentatro.inc.lifeatwork.R;
import com.rentatro.inc.lifeatwork.common.view.pager.CustomViewPager;
import com.google.android.material.tabs.TabLayout;

public final class PensionDetailsFragmentBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * The field shares its name with the ProgressBar class. Where a type is expected, the name still
   * means the class; where a value is expected, it means this field or the local of the same name
   * in bind.
   */
  @NonNull
  public final ProgressBar ProgressBar;

  /**
   * Holds a nested binding for the included header, not the raw view, so its children are reached
   * through this object.
   */
  @NonNull
  public final HeaderBinding includeHeader;

  @NonNull
  public final LinearLayout llFingerTips;

  @NonNull
  public final LinearLayout llMainPage;

  /**
   * The same FrameLayout object as rootView, exposed under the ID the layout gives its root.
   */
  @NonNull
  public final FrameLayout parentPensionDetailFragment;

  @NonNull
  public final RecyclerView rvFingerTipsOptions;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final TextView texNoPension;

  @NonNull
  public final TextView textFts;

  @NonNull
  public final ConstraintLayout topLinearLayout;

  @NonNull
  public final CustomViewPager viewpagerPensionSummary;

  private PensionDetailsFragmentBinding(@NonNull FrameLayout rootView,
      @NonNull ProgressBar ProgressBar, @NonNull HeaderBinding includeHeader,
      @NonNull LinearLayout llFingerTips, @NonNull LinearLayout llMainPage,
      @NonNull FrameLayout parentPensionDetailFragment, @NonNull RecyclerView rvFingerTipsOptions,
      @NonNull TabLayout tabLayout, @NonNull TextView texNoPension, @NonNull TextView textFts,
      @NonNull ConstraintLayout topLinearLayout, @NonNull CustomViewPager viewpagerPensionSummary) {
    this.rootView = rootView;
    this.ProgressBar = ProgressBar;
    this.includeHeader = includeHeader;
    this.llFingerTips = llFingerTips;
    this.llMainPage = llMainPage;
    this.parentPensionDetailFragment = parentPensionDetailFragment;
    this.rvFingerTipsOptions = rvFingerTipsOptions;
    this.tabLayout = tabLayout;
    this.texNoPension = texNoPension;
    this.textFts = textFts;
    this.topLinearLayout = topLinearLayout;
    this.viewpagerPensionSummary = viewpagerPensionSummary;
  }

  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand that neither gives a parent nor attaches; the root then has no parent-derived layout
   * params.
   */
  @NonNull
  public static PensionDetailsFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PensionDetailsFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so inflate returns the fragment's root rather than any parent, which
    // bind needs.
    View root = inflater.inflate(R.layout.pension_details_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PensionDetailsFragmentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.ProgressBar;
      ProgressBar ProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (ProgressBar == null) {
        break missingId;
      }

      id = R.id.includeHeader;
      // The include is first found as a plain View by its ID, and its existence is checked here
      // before it is bound as a header.
      View includeHeader = ViewBindings.findChildViewById(rootView, id);
      if (includeHeader == null) {
        break missingId;
      }
      // Binding the header happens before the remaining lookups, so any failure inside
      // HeaderBinding.bind surfaces ahead of a later missing view in this layout.
      HeaderBinding binding_includeHeader = HeaderBinding.bind(includeHeader);

      id = R.id.llFingerTips;
      LinearLayout llFingerTips = ViewBindings.findChildViewById(rootView, id);
      if (llFingerTips == null) {
        break missingId;
      }

      id = R.id.llMainPage;
      LinearLayout llMainPage = ViewBindings.findChildViewById(rootView, id);
      if (llMainPage == null) {
        break missingId;
      }

      // Taken by casting rather than by lookup, because findChildViewById skips the root; a root
      // that is not a FrameLayout throws ClassCastException here.
      FrameLayout parentPensionDetailFragment = (FrameLayout) rootView;

      id = R.id.rvFingerTipsOptions;
      RecyclerView rvFingerTipsOptions = ViewBindings.findChildViewById(rootView, id);
      if (rvFingerTipsOptions == null) {
        break missingId;
      }

      id = R.id.tabLayout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.texNoPension;
      TextView texNoPension = ViewBindings.findChildViewById(rootView, id);
      if (texNoPension == null) {
        break missingId;
      }

      id = R.id.textFts;
      TextView textFts = ViewBindings.findChildViewById(rootView, id);
      if (textFts == null) {
        break missingId;
      }

      id = R.id.topLinearLayout;
      ConstraintLayout topLinearLayout = ViewBindings.findChildViewById(rootView, id);
      if (topLinearLayout == null) {
        break missingId;
      }

      id = R.id.viewpagerPensionSummary;
      // The assignment casts the result to CustomViewPager, so the view with this ID must be that
      // class or a subclass.
      CustomViewPager viewpagerPensionSummary = ViewBindings.findChildViewById(rootView, id);
      if (viewpagerPensionSummary == null) {
        break missingId;
      }

      // rootView and parentPensionDetailFragment are the same object, passed twice to fill both
      // the private root and the public field.
      return new PensionDetailsFragmentBinding((FrameLayout) rootView, ProgressBar,
          binding_includeHeader, llFingerTips, llMainPage, parentPensionDetailFragment,
          rvFingerTipsOptions, tabLayout, texNoPension, textFts, topLinearLayout,
          viewpagerPensionSummary);
    }
    // id holds the last ID tried, which is the one that came back null; getResourceName makes the
    // message readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
