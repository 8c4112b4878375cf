/*
 * Wraps the inflated health detail layout in an object whose public final fields hold its child
 * views, so callers reach each view without repeated id lookups. Callers either use inflate, which
 * inflates the layout and hands the root to bind, or call bind on a root they already inflated.
 * bind looks up each required child in a fixed order, and at the first one absent it throws a
 * NullPointerException naming that id. The two included layouts are exposed through their own
 * HeaderBinding and ListviewFooterBinding objects rather than as plain views.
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
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.rentatro.inc.lifeatwork.R;

public final class FragmentHealthDetailBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final View blackLine;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final TextView currentDate;

  @NonNull
  public final TextView dates;

  @NonNull
  public final TextView errorTxtmsg;

  @NonNull
  public final TextView headerTxt;

  @NonNull
  public final TextView healthCoverageText;

  @NonNull
  public final RecyclerView healthDataRecyclerView;

  /**
   * Not found by id: bind sets this to the root view itself, so it and getRoot() return the same
   * FrameLayout.
   */
  @NonNull
  public final FrameLayout healthId;

  /**
   * Binding for the included header, built by HeaderBinding.bind on the view found under
   * R.id.includeHeader.
   */
  @NonNull
  public final HeaderBinding includeHeader;

  @NonNull
  public final View linegry;

  @NonNull
  public final NestedScrollView nestedScrollView;

  /**
   * Binding for the included footer, built by ListviewFooterBinding.bind on the view found under
   * R.id.recyclerViewFooter.
   */
  @NonNull
  public final ListviewFooterBinding recyclerViewFooter;

  @NonNull
  public final LinearLayout topLayContainer;

  /**
   * Private so instances come only from bind, after every argument has passed its null check.
   */
  private FragmentHealthDetailBinding(@NonNull FrameLayout rootView, @NonNull View blackLine,
      @NonNull LinearLayout container, @NonNull TextView currentDate, @NonNull TextView dates,
      @NonNull TextView errorTxtmsg, @NonNull TextView headerTxt,
      @NonNull TextView healthCoverageText, @NonNull RecyclerView healthDataRecyclerView,
      @NonNull FrameLayout healthId, @NonNull HeaderBinding includeHeader, @NonNull View linegry,
      @NonNull NestedScrollView nestedScrollView, @NonNull ListviewFooterBinding recyclerViewFooter,
      @NonNull LinearLayout topLayContainer) {
    this.rootView = rootView;
    this.blackLine = blackLine;
    this.container = container;
    this.currentDate = currentDate;
    this.dates = dates;
    this.errorTxtmsg = errorTxtmsg;
    this.headerTxt = headerTxt;
    this.healthCoverageText = healthCoverageText;
    this.healthDataRecyclerView = healthDataRecyclerView;
    this.healthId = healthId;
    this.includeHeader = includeHeader;
    this.linegry = linegry;
    this.nestedScrollView = nestedScrollView;
    this.recyclerViewFooter = recyclerViewFooter;
    this.topLayContainer = topLayContainer;
  }

  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHealthDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater take layout parameters from parent without
    // attaching, so the next step can add the root exactly once when asked.
    View root = inflater.inflate(R.layout.fragment_health_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind searches only below root, so the result is the same whether or not root was attached.
    return bind(root);
  }

  @NonNull
  public static FragmentHealthDetailBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // A labeled block: a failed lookup breaks out with id still holding the id that failed, which
    // the code after the block turns into the error message.
    missingId: {
      id = R.id.blackLine;
      View blackLine = ViewBindings.findChildViewById(rootView, id);
      if (blackLine == null) {
        break missingId;
      }

      id = R.id.container;
      LinearLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.currentDate;
      TextView currentDate = ViewBindings.findChildViewById(rootView, id);
      if (currentDate == null) {
        break missingId;
      }

      id = R.id.dates;
      TextView dates = ViewBindings.findChildViewById(rootView, id);
      if (dates == null) {
        break missingId;
      }

      id = R.id.error_txtmsg;
      TextView errorTxtmsg = ViewBindings.findChildViewById(rootView, id);
      if (errorTxtmsg == null) {
        break missingId;
      }

      id = R.id.headerTxt;
      TextView headerTxt = ViewBindings.findChildViewById(rootView, id);
      if (headerTxt == null) {
        break missingId;
      }

      id = R.id.healthCoverageText;
      TextView healthCoverageText = ViewBindings.findChildViewById(rootView, id);
      if (healthCoverageText == null) {
        break missingId;
      }

      id = R.id.healthDataRecyclerView;
      RecyclerView healthDataRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (healthDataRecyclerView == null) {
        break missingId;
      }

      // The root itself serves as healthId, so there is no lookup or null check; the cast throws
      // ClassCastException if the layout's root is not a FrameLayout.
      FrameLayout healthId = (FrameLayout) rootView;

      id = R.id.includeHeader;
      View includeHeader = ViewBindings.findChildViewById(rootView, id);
      if (includeHeader == null) {
        break missingId;
      }
      // The header view is wrapped here, before linegry and the later views are looked up.
      HeaderBinding includeHeaderBinding = HeaderBinding.bind(includeHeader);

      id = R.id.linegry;
      View linegry = ViewBindings.findChildViewById(rootView, id);
      if (linegry == null) {
        break missingId;
      }

      id = R.id.nestedScrollView;
      NestedScrollView nestedScrollView = ViewBindings.findChildViewById(rootView, id);
      if (nestedScrollView == null) {
        break missingId;
      }

      id = R.id.recyclerViewFooter;
      View recyclerViewFooter = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewFooter == null) {
        break missingId;
      }
      ListviewFooterBinding recyclerViewFooterBinding = ListviewFooterBinding.bind(recyclerViewFooter);

      id = R.id.topLayContainer;
      LinearLayout topLayContainer = ViewBindings.findChildViewById(rootView, id);
      if (topLayContainer == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded; rootView is cast again and also passed in as
      // healthId.
      return new FragmentHealthDetailBinding((FrameLayout) rootView, blackLine, container,
          currentDate, dates, errorTxtmsg, headerTxt, healthCoverageText, healthDataRecyclerView,
          healthId, includeHeaderBinding, linegry, nestedScrollView, recyclerViewFooterBinding,
          topLayContainer);
    }
    // Reached only through a break, so id names the first missing view; for example, if
    // currentDate is absent, id is R.id.currentDate and dates and the later views are never
    // searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
