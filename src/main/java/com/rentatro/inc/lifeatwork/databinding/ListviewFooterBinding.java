/*
 * Binds an already inflated footer view, with a LinearLayout root, to typed fields for its card,
 * texts, per-period cost views, detail icon, containers and a view-all switch. It declares no
 * inflate or getRoot, so the caller inflates the layout itself and passes the root to bind. bind
 * looks up twelve children by id in a fixed order, takes the root itself as parentLayout, and
 * builds the object only when all are found, otherwise throwing with the id of the first missing
 * one.
 */
package com.rentatro.inc.lifeatwork.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SwitchCompat;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.rentatro.inc.lifeatwork.R;

public final class ListviewFooterBinding {
  /**
   * No getter reads this field; parentLayout holds the same object and is the public way to reach
   * the root.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView afterText;

  @NonNull
  public final CardView baseCardview;

  @NonNull
  public final TextView beforeText;

  @NonNull
  public final ConstraintLayout fixedLayout;

  @NonNull
  public final LinearLayout footerContainer;

  @NonNull
  public final LinearLayout hiddenView;

  @NonNull
  public final LinearLayout layoutViewAllBenefits;

  @NonNull
  public final View line;

  /**
   * Assigned from the root itself in bind, not found by id.
   */
  @NonNull
  public final LinearLayout parentLayout;

  @NonNull
  public final TextView payPerPeriodCost;

  @NonNull
  public final TextView payPerPeriodCostTxt;

  @NonNull
  public final ImageView showFullDetails;

  /**
   * Declared as the AppCompat SwitchCompat, so bind throws ClassCastException if the view with
   * this id is a framework Switch instead.
   */
  @NonNull
  public final SwitchCompat switchViewAllBenefits;

  private ListviewFooterBinding(@NonNull LinearLayout rootView, @NonNull TextView afterText,
      @NonNull CardView baseCardview, @NonNull TextView beforeText,
      @NonNull ConstraintLayout fixedLayout, @NonNull LinearLayout footerContainer,
      @NonNull LinearLayout hiddenView, @NonNull LinearLayout layoutViewAllBenefits,
      @NonNull View line, @NonNull LinearLayout parentLayout, @NonNull TextView payPerPeriodCost,
      @NonNull TextView payPerPeriodCostTxt, @NonNull ImageView showFullDetails,
      @NonNull SwitchCompat switchViewAllBenefits) {
    this.rootView = rootView;
    this.afterText = afterText;
    this.baseCardview = baseCardview;
    this.beforeText = beforeText;
    this.fixedLayout = fixedLayout;
    this.footerContainer = footerContainer;
    this.hiddenView = hiddenView;
    this.layoutViewAllBenefits = layoutViewAllBenefits;
    this.line = line;
    this.parentLayout = parentLayout;
    this.payPerPeriodCost = payPerPeriodCost;
    this.payPerPeriodCostTxt = payPerPeriodCostTxt;
    this.showFullDetails = showFullDetails;
    this.switchViewAllBenefits = switchViewAllBenefits;
  }

  /**
   * The only entry point; the caller must already hold the inflated footer view.
   */
  @NonNull
  public static ListviewFooterBinding bind(@NonNull View rootView) {
    // Each lookup leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Lookups run in field order; if both afterText and line were absent, id stays
      // R.id.afterText after the first break, so the message names afterText.
      id = R.id.afterText;
      TextView afterText = ViewBindings.findChildViewById(rootView, id);
      if (afterText == null) {
        break missingId;
      }

      id = R.id.base_cardview;
      CardView baseCardview = ViewBindings.findChildViewById(rootView, id);
      if (baseCardview == null) {
        break missingId;
      }

      id = R.id.beforeText;
      TextView beforeText = ViewBindings.findChildViewById(rootView, id);
      if (beforeText == null) {
        break missingId;
      }

      id = R.id.fixed_layout;
      ConstraintLayout fixedLayout = ViewBindings.findChildViewById(rootView, id);
      if (fixedLayout == null) {
        break missingId;
      }

      id = R.id.footerContainer;
      LinearLayout footerContainer = ViewBindings.findChildViewById(rootView, id);
      if (footerContainer == null) {
        break missingId;
      }

      id = R.id.hidden_view;
      LinearLayout hiddenView = ViewBindings.findChildViewById(rootView, id);
      if (hiddenView == null) {
        break missingId;
      }

      id = R.id.layout_ViewAllBenefits;
      LinearLayout layoutViewAllBenefits = ViewBindings.findChildViewById(rootView, id);
      if (layoutViewAllBenefits == null) {
        break missingId;
      }

      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      // The root cast sits between lookups, so a non-LinearLayout root throws ClassCastException
      // only after the first eight children were found.
      LinearLayout parentLayout = (LinearLayout) rootView;

      id = R.id.payPerPeriodCost;
      TextView payPerPeriodCost = ViewBindings.findChildViewById(rootView, id);
      if (payPerPeriodCost == null) {
        break missingId;
      }

      id = R.id.payPerPeriodCostTxt;
      TextView payPerPeriodCostTxt = ViewBindings.findChildViewById(rootView, id);
      if (payPerPeriodCostTxt == null) {
        break missingId;
      }

      id = R.id.showFullDetails;
      ImageView showFullDetails = ViewBindings.findChildViewById(rootView, id);
      if (showFullDetails == null) {
        break missingId;
      }

      id = R.id.switch_ViewAllBenefits;
      SwitchCompat switchViewAllBenefits = ViewBindings.findChildViewById(rootView, id);
      if (switchViewAllBenefits == null) {
        break missingId;
      }

      // The second cast of the same root cannot fail at this point, since the cast above already
      // succeeded.
      return new ListviewFooterBinding((LinearLayout) rootView, afterText, baseCardview, beforeText,
          fixedLayout, footerContainer, hiddenView, layoutViewAllBenefits, line, parentLayout,
          payPerPeriodCost, payPerPeriodCostTxt, showFullDetails, switchViewAllBenefits);
    }
    // Reached only by a break, with id holding the failed lookup's id, which getResourceName turns
    // into its package:type/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
