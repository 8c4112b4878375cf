/*
 * Gives typed, non-null references to the 31 named child views of the card_pensionsummary layout,
 * so callers can fill and show them without looking each one up by id. An instance comes from
 * inflate, which builds the view tree and then calls bind, or from bind alone when the tree
 * already exists. bind looks up each id in a fixed order and builds the binding only when all of
 * them are found. The first id it cannot find stops the binding with a NullPointerException that
 * names that id. Besides the final view references, the object keeps no state.
 */
package com.rentatro.inc.lifeatwork.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.rentatro.inc.lifeatwork.R;

public final class CardPensionsummaryBinding {
  /**
   * Kept private and exposed only through getRoot, so callers cannot swap the root. It is the same
   * object that bind received, cast to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as plain View, like iconPensionVestedBalance and viewPensionCard3, so only View methods
   * are available here; anything more specific needs a cast by the caller.
   */
  @NonNull
  public final View iconPensionCashBalance;

  @NonNull
  public final View iconPensionVestedBalance;

  @NonNull
  public final LinearLayout layoutpensionCard2Vesteddetails;

  /**
   * The binding only looks this RecyclerView up. It sets no adapter or layout manager on it, and a
   * RecyclerView shows no items until it has both.
   */
  @NonNull
  public final RecyclerView listEdison;

  @NonNull
  public final TextView pensionCard2Vesteddetails;

  @NonNull
  public final TextView pensionCard2VesteddetailsValue;

  @NonNull
  public final TextView pensionCard3;

  @NonNull
  public final TextView pensionCard3Amount;

  @NonNull
  public final LinearLayout pensionCard3Layout;

  @NonNull
  public final TextView pensionCard4;

  @NonNull
  public final TextView pensionCard4Amount;

  @NonNull
  public final TextView pensionCard4Amount4;

  @NonNull
  public final LinearLayout pensionCard4Layout;

  @NonNull
  public final LinearLayout pensionCard4Layout1;

  @NonNull
  public final LinearLayout pensionCard4Layout2;

  @NonNull
  public final TextView pensionCard4Text2;

  @NonNull
  public final TextView pensionCard4Text4;

  @NonNull
  public final TextView pensionCard4Value1;

  @NonNull
  public final TextView pensionCard5;

  @NonNull
  public final LinearLayout pensionCard5Layout;

  @NonNull
  public final TextView pensionCard5Value;

  @NonNull
  public final TextView pensionCardAsof;

  @NonNull
  public final LinearLayout pensionCardAsofLayout;

  @NonNull
  public final TextView pensionCardAsofValue;

  @NonNull
  public final LinearLayout pensionCardItem1Layout;

  @NonNull
  public final LinearLayout pensionCardItem2Layout;

  @NonNull
  public final TextView pensionCashBalance;

  @NonNull
  public final TextView pensionCashBalanceAmount;

  @NonNull
  public final TextView pensionVestedBalance;

  @NonNull
  public final TextView pensionVestedBalanceAmount;

  @NonNull
  public final View viewPensionCard3;

  /**
   * Private, so bind is the only way to create an instance. Because bind checks every view for
   * null before it calls this constructor, every public field here is non-null.
   */
  private CardPensionsummaryBinding(@NonNull LinearLayout rootView,
      @NonNull View iconPensionCashBalance, @NonNull View iconPensionVestedBalance,
      @NonNull LinearLayout layoutpensionCard2Vesteddetails, @NonNull RecyclerView listEdison,
      @NonNull TextView pensionCard2Vesteddetails, @NonNull TextView pensionCard2VesteddetailsValue,
      @NonNull TextView pensionCard3, @NonNull TextView pensionCard3Amount,
      @NonNull LinearLayout pensionCard3Layout, @NonNull TextView pensionCard4,
      @NonNull TextView pensionCard4Amount, @NonNull TextView pensionCard4Amount4,
      @NonNull LinearLayout pensionCard4Layout, @NonNull LinearLayout pensionCard4Layout1,
      @NonNull LinearLayout pensionCard4Layout2, @NonNull TextView pensionCard4Text2,
      @NonNull TextView pensionCard4Text4, @NonNull TextView pensionCard4Value1,
      @NonNull TextView pensionCard5, @NonNull LinearLayout pensionCard5Layout,
      @NonNull TextView pensionCard5Value, @NonNull TextView pensionCardAsof,
      @NonNull LinearLayout pensionCardAsofLayout, @NonNull TextView pensionCardAsofValue,
      @NonNull LinearLayout pensionCardItem1Layout, @NonNull LinearLayout pensionCardItem2Layout,
      @NonNull TextView pensionCashBalance, @NonNull TextView pensionCashBalanceAmount,
      @NonNull TextView pensionVestedBalance, @NonNull TextView pensionVestedBalanceAmount,
      @NonNull View viewPensionCard3) {
    this.rootView = rootView;
    this.iconPensionCashBalance = iconPensionCashBalance;
    this.iconPensionVestedBalance = iconPensionVestedBalance;
    this.layoutpensionCard2Vesteddetails = layoutpensionCard2Vesteddetails;
    this.listEdison = listEdison;
    this.pensionCard2Vesteddetails = pensionCard2Vesteddetails;
    this.pensionCard2VesteddetailsValue = pensionCard2VesteddetailsValue;
    this.pensionCard3 = pensionCard3;
    this.pensionCard3Amount = pensionCard3Amount;
    this.pensionCard3Layout = pensionCard3Layout;
    this.pensionCard4 = pensionCard4;
    this.pensionCard4Amount = pensionCard4Amount;
    this.pensionCard4Amount4 = pensionCard4Amount4;
    this.pensionCard4Layout = pensionCard4Layout;
    this.pensionCard4Layout1 = pensionCard4Layout1;
    this.pensionCard4Layout2 = pensionCard4Layout2;
    this.pensionCard4Text2 = pensionCard4Text2;
    this.pensionCard4Text4 = pensionCard4Text4;
    this.pensionCard4Value1 = pensionCard4Value1;
    this.pensionCard5 = pensionCard5;
    this.pensionCard5Layout = pensionCard5Layout;
    this.pensionCard5Value = pensionCard5Value;
    this.pensionCardAsof = pensionCardAsof;
    this.pensionCardAsofLayout = pensionCardAsofLayout;
    this.pensionCardAsofValue = pensionCardAsofValue;
    this.pensionCardItem1Layout = pensionCardItem1Layout;
    this.pensionCardItem2Layout = pensionCardItem2Layout;
    this.pensionCashBalance = pensionCashBalance;
    this.pensionCashBalanceAmount = pensionCashBalanceAmount;
    this.pensionVestedBalance = pensionVestedBalance;
    this.pensionVestedBalanceAmount = pensionVestedBalanceAmount;
    this.viewPensionCard3 = viewPensionCard3;
  }

  /**
   * Returns the outermost LinearLayout of the layout. Callers pass this to setContentView, add it
   * to a container, or return it from a fragment or view holder.
   */
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attaching. Without a parent, the root's own layout_* attributes
   * get no parent LayoutParams when it is inflated.
   */
  @NonNull
  public static CardPensionsummaryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A parent may be passed without attaching, so that the root still gets LayoutParams built for
   * that parent. When attachToParent is true, parent must be non-null, because addView is then
   * called on it directly.
   */
  @NonNull
  public static CardPensionsummaryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here. With false, LayoutInflater returns the layout's own root
    // instead of the parent, and bind needs that root to find the children.
    View root = inflater.inflate(R.layout.card_pensionsummary, parent, false);
    // Attaching happens here, after inflation, so the returned view stays the layout root whatever
    // the flag says. The root is added as the parent's last child.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Usable on a tree inflated elsewhere, such as a view holder's itemView. rootView must be the
   * LinearLayout root of card_pensionsummary, because the final constructor call casts it.
   */
  @NonNull
  public static CardPensionsummaryBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that, after a break, it still holds the id of the view
    // that failed the lookup.
    int id;
    // Each break leaves this block early and skips the constructor call, so the code after the
    // block runs only when a lookup has failed.
    missingId: {
      // id is set before every lookup. When a lookup returns null, id already names the view that
      // was not found.
      id = R.id.iconPensionCashBalance;
      View iconPensionCashBalance = ViewBindings.findChildViewById(rootView, id);
      if (iconPensionCashBalance == null) {
        break missingId;
      }

      id = R.id.iconPensionVestedBalance;
      View iconPensionVestedBalance = ViewBindings.findChildViewById(rootView, id);
      if (iconPensionVestedBalance == null) {
        break missingId;
      }

      id = R.id.layoutpensionCard2Vesteddetails;
      LinearLayout layoutpensionCard2Vesteddetails = ViewBindings.findChildViewById(rootView, id);
      if (layoutpensionCard2Vesteddetails == null) {
        break missingId;
      }

      // Each lookup matches by resource id only, so the field's type must match the layout's
      // element type. The result is assigned straight to RecyclerView with no check here.
      id = R.id.listEdison;
      RecyclerView listEdison = ViewBindings.findChildViewById(rootView, id);
      if (listEdison == null) {
        break missingId;
      }

      id = R.id.pensionCard2Vesteddetails;
      TextView pensionCard2Vesteddetails = ViewBindings.findChildViewById(rootView, id);
      if (pensionCard2Vesteddetails == null) {
        break missingId;
      }

      id = R.id.pensionCard2VesteddetailsValue;
      TextView pensionCard2VesteddetailsValue = ViewBindings.findChildViewById(rootView, id);
      if (pensionCard2VesteddetailsValue == null) {
        break missingId;
      }

      id = R.id.pensionCard3;
      TextView pensionCard3 = ViewBindings.findChildViewById(rootView, id);
      if (pensionCard3 == null) {
        break missingId;
      }

      id = R.id.pensionCard3Amount;
      TextView pensionCard3Amount = ViewBindings.findChildViewById(rootView, id);
      if (pensionCard3Amount == null) {
        break missingId;
      }

      id = R.id.pensionCard3Layout;
      LinearLayout pensionCard3Layout = ViewBindings.findChildViewById(rootView, id);
      if (pensionCard3Layout == null) {
        break missingId;
      }

      id = R.id.pensionCard4;
      TextView pensionCard4 = ViewBindings.findChildViewById(rootView, id);
      if (pensionCard4 == null) {
        break missingId;
      }

      id = R.id.pensionCard4Amount;
      TextView pensionCard4Amount = ViewBindings.findChildViewById(rootView, id);
      if (pensionCard4Amount == null) {
        break missingId;
      }

      id = R.id.pensionCard4Amount4;
      TextView pensionCard4Amount4 = ViewBindings.findChildViewById(rootView, id);
      if (pensionCard4Amount4 == null) {
        break missingId;
      }

      id = R.id.pensionCard4Layout;
      LinearLayout pensionCard4Layout = ViewBindings.findChildViewById(rootView, id);
      if (pensionCard4Layout == null) {
        break missingId;
      }

      id = R.id.pensionCard4Layout1;
      LinearLayout pensionCard4Layout1 = ViewBindings.findChildViewById(rootView, id);
      if (pensionCard4Layout1 == null) {
        break missingId;
      }

      id = R.id.pensionCard4Layout2;
      LinearLayout pensionCard4Layout2 = ViewBindings.findChildViewById(rootView, id);
      if (pensionCard4Layout2 == null) {
        break missingId;
      }

      id = R.id.pensionCard4Text2;
      TextView pensionCard4Text2 = ViewBindings.findChildViewById(rootView, id);
      if (pensionCard4Text2 == null) {
        break missingId;
      }

      id = R.id.pensionCard4Text4;
      TextView pensionCard4Text4 = ViewBindings.findChildViewById(rootView, id);
      if (pensionCard4Text4 == null) {
        break missingId;
      }

      id = R.id.pensionCard4Value1;
      TextView pensionCard4Value1 = ViewBindings.findChildViewById(rootView, id);
      if (pensionCard4Value1 == null) {
        break missingId;
      }

      id = R.id.pensionCard5;
      TextView pensionCard5 = ViewBindings.findChildViewById(rootView, id);
      if (pensionCard5 == null) {
        break missingId;
      }

      id = R.id.pensionCard5Layout;
      LinearLayout pensionCard5Layout = ViewBindings.findChildViewById(rootView, id);
      if (pensionCard5Layout == null) {
        break missingId;
      }

      id = R.id.pensionCard5Value;
      TextView pensionCard5Value = ViewBindings.findChildViewById(rootView, id);
      if (pensionCard5Value == null) {
        break missingId;
      }

      id = R.id.pensionCardAsof;
      TextView pensionCardAsof = ViewBindings.findChildViewById(rootView, id);
      if (pensionCardAsof == null) {
        break missingId;
      }

      id = R.id.pensionCardAsofLayout;
      LinearLayout pensionCardAsofLayout = ViewBindings.findChildViewById(rootView, id);
      if (pensionCardAsofLayout == null) {
        break missingId;
      }

      id = R.id.pensionCardAsofValue;
      TextView pensionCardAsofValue = ViewBindings.findChildViewById(rootView, id);
      if (pensionCardAsofValue == null) {
        break missingId;
      }

      id = R.id.pensionCardItem1Layout;
      LinearLayout pensionCardItem1Layout = ViewBindings.findChildViewById(rootView, id);
      if (pensionCardItem1Layout == null) {
        break missingId;
      }

      id = R.id.pensionCardItem2Layout;
      LinearLayout pensionCardItem2Layout = ViewBindings.findChildViewById(rootView, id);
      if (pensionCardItem2Layout == null) {
        break missingId;
      }

      id = R.id.pensionCashBalance;
      TextView pensionCashBalance = ViewBindings.findChildViewById(rootView, id);
      if (pensionCashBalance == null) {
        break missingId;
      }

      id = R.id.pensionCashBalanceAmount;
      TextView pensionCashBalanceAmount = ViewBindings.findChildViewById(rootView, id);
      if (pensionCashBalanceAmount == null) {
        break missingId;
      }

      id = R.id.pensionVestedBalance;
      TextView pensionVestedBalance = ViewBindings.findChildViewById(rootView, id);
      if (pensionVestedBalance == null) {
        break missingId;
      }

      id = R.id.pensionVestedBalanceAmount;
      TextView pensionVestedBalanceAmount = ViewBindings.findChildViewById(rootView, id);
      if (pensionVestedBalanceAmount == null) {
        break missingId;
      }

      // This is the last of the 31 checks, in the same order as the fields. Reordering them only
      // changes which id is reported when more than one view is missing.
      id = R.id.viewPensionCard3;
      View viewPensionCard3 = ViewBindings.findChildViewById(rootView, id);
      if (viewPensionCard3 == null) {
        break missingId;
      }

      // Reached only after all 31 lookups succeed. A root that is not a LinearLayout makes this
      // cast fail with a ClassCastException, not the missing-view error.
      return new CardPensionsummaryBinding((LinearLayout) rootView, iconPensionCashBalance,
          iconPensionVestedBalance, layoutpensionCard2Vesteddetails, listEdison,
          pensionCard2Vesteddetails, pensionCard2VesteddetailsValue, pensionCard3,
          pensionCard3Amount, pensionCard3Layout, pensionCard4, pensionCard4Amount,
          pensionCard4Amount4, pensionCard4Layout, pensionCard4Layout1, pensionCard4Layout2,
          pensionCard4Text2, pensionCard4Text4, pensionCard4Value1, pensionCard5,
          pensionCard5Layout, pensionCard5Value, pensionCardAsof, pensionCardAsofLayout,
          pensionCardAsofValue, pensionCardItem1Layout, pensionCardItem2Layout, pensionCashBalance,
          pensionCashBalanceAmount, pensionVestedBalance, pensionVestedBalanceAmount,
          viewPensionCard3);
    }
    // getResourceName gives the full name in package:type/entry form. For example, if pensionCard3
    // is absent, the message ends with "<package>:id/pensionCard3".
    String missingId = rootView.getResources().getResourceName(id);
    // The exception is thrown on the first absent view only, so any later absent ids go unreported
    // until that one is added to the layout.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
