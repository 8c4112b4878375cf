/*
 * Binds the life_events_fragment layout, whose root is a FrameLayout, to typed fields for a header
 * row, an included header, a RecyclerView list, an empty-state text and a prompt text. The
 * one-argument inflate delegates to the three-argument form, which inflates and passes the tree to
 * bind. bind resolves each child by id, delegates the included header to HeaderBinding.bind, and
 * returns a binding only when every lookup succeeds.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.rentatro.inc.lifeatwork.R;

public final class LifeEventsFragmentBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout header;

  /**
   * A nested binding rather than a raw view, so the included header's own children are reached
   * through this object.
   */
  @NonNull
  public final HeaderBinding includeHeader;

  @NonNull
  public final RecyclerView lifeEventsList;

  /**
   * Same object as the root; bind assigns it from the root cast instead of an id lookup.
   */
  @NonNull
  public final FrameLayout lifeeventFrameContainer;

  @NonNull
  public final TextView noData;

  @NonNull
  public final TextView selectLifeEventText;

  private LifeEventsFragmentBinding(@NonNull FrameLayout rootView, @NonNull LinearLayout header,
      @NonNull HeaderBinding includeHeader, @NonNull RecyclerView lifeEventsList,
      @NonNull FrameLayout lifeeventFrameContainer, @NonNull TextView noData,
      @NonNull TextView selectLifeEventText) {
    this.rootView = rootView;
    this.header = header;
    this.includeHeader = includeHeader;
    this.lifeEventsList = lifeEventsList;
    this.lifeeventFrameContainer = lifeeventFrameContainer;
    this.noData = noData;
    this.selectLifeEventText = selectLifeEventText;
  }

  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LifeEventsFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means the inflated root gets no parent layout parameters and stays detached until
    // the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LifeEventsFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.life_events_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LifeEventsFragmentBinding bind(@NonNull View rootView) {
    // Each lookup leaves the block with the id of the first missing view.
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
      // HeaderBinding.bind runs only after the includeHeader view is found; any failure inside it
      // is raised by HeaderBinding, not by this block's break.
      HeaderBinding binding_includeHeader = HeaderBinding.bind(includeHeader);

      id = R.id.lifeEventsList;
      RecyclerView lifeEventsList = ViewBindings.findChildViewById(rootView, id);
      if (lifeEventsList == null) {
        break missingId;
      }

      // No lookup, so this step can never break the block; a non-FrameLayout root throws
      // ClassCastException here before the remaining lookups run.
      FrameLayout lifeeventFrameContainer = (FrameLayout) rootView;

      id = R.id.noData;
      TextView noData = ViewBindings.findChildViewById(rootView, id);
      if (noData == null) {
        break missingId;
      }

      id = R.id.select_life_event_text;
      TextView selectLifeEventText = ViewBindings.findChildViewById(rootView, id);
      if (selectLifeEventText == null) {
        break missingId;
      }

      return new LifeEventsFragmentBinding((FrameLayout) rootView, header, binding_includeHeader,
          lifeEventsList, lifeeventFrameContainer, noData, selectLifeEventText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
