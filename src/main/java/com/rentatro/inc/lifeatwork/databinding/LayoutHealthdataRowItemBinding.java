/*
 * Holds typed references to the views of one health-data row, built from the
 * layout_healthdata_row_item layout with a LinearLayout at its root and fourteen required child
 * views. Control enters through inflate, which creates the view tree and passes it to bind, or
 * through bind directly for a tree inflated elsewhere. bind looks each child up by id in a fixed
 * order and calls the private constructor only when every lookup succeeds, so a returned binding
 * never holds a null view. A missing child ends the lookups early and surfaces as a
 * NullPointerException naming that child's resource.
 */
package com.rentatro.inc.lifeatwork.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBindings;

import com.rentatro.inc.lifeatwork.R;

public final class LayoutHealthdataRowItemBinding {
  /**
   * Not looked up by id: bind stores the view it was given, cast to LinearLayout, and getRoot is
   * the only way callers reach it.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CardView baseCardview;

  @NonNull
  public final TextView cost;

  @NonNull
  public final TextView counter;

  @NonNull
  public final TextView firstName;

  @NonNull
  public final ImageView iconType;

  @NonNull
  public final ImageView im;

  @NonNull
  public final ImageView infoIcon;

  @NonNull
  public final LinearLayout llPending;

  @NonNull
  public final TextView options;

  @NonNull
  public final TextView pendingTxt;

  @NonNull
  public final LinearLayout roundback;

  /**
   * Typed as plain View, so bind accepts any view class carrying the seprator id without a cast
   * failure.
   */
  @NonNull
  public final View seprator;

  @NonNull
  public final RelativeLayout show;

  @NonNull
  public final TextView type;

  /**
   * Private, so instances come only from bind, after all fourteen lookups have returned non-null
   * views.
   */
  private LayoutHealthdataRowItemBinding(@NonNull LinearLayout rootView,
      @NonNull CardView baseCardview, @NonNull TextView cost, @NonNull TextView counter,
      @NonNull TextView firstName, @NonNull ImageView iconType, @NonNull ImageView im,
      @NonNull ImageView infoIcon, @NonNull LinearLayout llPending, @NonNull TextView options,
      @NonNull TextView pendingTxt, @NonNull LinearLayout roundback, @NonNull View seprator,
      @NonNull RelativeLayout show, @NonNull TextView type) {
    this.rootView = rootView;
    this.baseCardview = baseCardview;
    this.cost = cost;
    this.counter = counter;
    this.firstName = firstName;
    this.iconType = iconType;
    this.im = im;
    this.infoIcon = infoIcon;
    this.llPending = llPending;
    this.options = options;
    this.pendingTxt = pendingTxt;
    this.roundback = roundback;
    this.seprator = seprator;
    this.show = show;
    this.type = type;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutHealthdataRowItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here lets the parent supply layout parameters while attachment is decided
    // below; with attachToParent true, parent must be non-null because addView is called on it.
    View root = inflater.inflate(R.layout.layout_healthdata_row_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutHealthdataRowItemBinding bind(@NonNull View rootView) {
    // Each lookup leaves the block with the id of the first missing view.
    int id;
    // A break skips all later lookups, so only the first absent view is reported; falling through
    // to the return means every lookup found its view.
    missingId: {
      // Lookup order only affects the error: if both counter and type were absent, the break at
      // the counter lookup leaves id equal to R.id.counter and the message names counter.
      id = R.id.base_cardview;
      CardView baseCardview = ViewBindings.findChildViewById(rootView, id);
      if (baseCardview == null) {
        break missingId;
      }

      id = R.id.cost;
      TextView cost = ViewBindings.findChildViewById(rootView, id);
      if (cost == null) {
        break missingId;
      }

      id = R.id.counter;
      TextView counter = ViewBindings.findChildViewById(rootView, id);
      if (counter == null) {
        break missingId;
      }

      id = R.id.firstName;
      TextView firstName = ViewBindings.findChildViewById(rootView, id);
      if (firstName == null) {
        break missingId;
      }

      id = R.id.iconType;
      ImageView iconType = ViewBindings.findChildViewById(rootView, id);
      if (iconType == null) {
        break missingId;
      }

      id = R.id.im;
      ImageView im = ViewBindings.findChildViewById(rootView, id);
      if (im == null) {
        break missingId;
      }

      id = R.id.infoIcon;
      ImageView infoIcon = ViewBindings.findChildViewById(rootView, id);
      if (infoIcon == null) {
        break missingId;
      }

      id = R.id.llPending;
      LinearLayout llPending = ViewBindings.findChildViewById(rootView, id);
      if (llPending == null) {
        break missingId;
      }

      id = R.id.options;
      TextView options = ViewBindings.findChildViewById(rootView, id);
      if (options == null) {
        break missingId;
      }

      id = R.id.pendingTxt;
      TextView pendingTxt = ViewBindings.findChildViewById(rootView, id);
      if (pendingTxt == null) {
        break missingId;
      }

      id = R.id.roundback;
      LinearLayout roundback = ViewBindings.findChildViewById(rootView, id);
      if (roundback == null) {
        break missingId;
      }

      id = R.id.seprator;
      View seprator = ViewBindings.findChildViewById(rootView, id);
      if (seprator == null) {
        break missingId;
      }

      id = R.id.show;
      RelativeLayout show = ViewBindings.findChildViewById(rootView, id);
      if (show == null) {
        break missingId;
      }

      id = R.id.type;
      TextView type = ViewBindings.findChildViewById(rootView, id);
      if (type == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the given root is not a LinearLayout, even when
      // every child was found.
      return new LayoutHealthdataRowItemBinding((LinearLayout) rootView, baseCardview, cost,
          counter, firstName, iconType, im, infoIcon, llPending, options, pendingTxt, roundback,
          seprator, show, type);
    }
    // getResourceName returns the package:type/entry form, so the message ends in something like
    // ":id/counter" rather than the raw integer id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
