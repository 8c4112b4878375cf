/*
 * Holds typed references to the views of the top_pension_details_item_row layout, so callers need
 * no repeated findViewById lookups. The two inflate overloads build the view tree from that layout
 * resource and hand it to bind. bind is also the entry point when a caller already has an inflated
 * row view. bind resolves each required id in a fixed order and wraps the two included divider
 * layouts in their own CustomDividerBinding. It either returns a fully populated instance or
 * throws, naming the first id it could not find. All fields are final and set once in the private
 * constructor, so an instance always refers to the views of one tree.
 */
package com.rentatro.inc.lifeatwork.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.rentatro.apollo.ui.CMButton;
import com.rentatro.inc.lifeatwork.R;

/**
 * Instances can only be obtained through bind, directly or via inflate, because the constructor is
 * private.
 */
public final class TopPensionDetailsItemRowBinding {
    /**
     * bind casts the supplied view to RelativeLayout only after every child lookup has succeeded.
     * A row whose root is another type therefore fails with ClassCastException at the very end
     * rather than with the missing-id message.
     */
    @NonNull
    private final RelativeLayout rootView;
    /**
     * CMButton comes from a separate UI package. A view with this id that is not a CMButton fails
     * at the assignment in bind.
     */
    @NonNull
    public final CMButton btnPensionEstimate;
    @NonNull
    public final CardView cardPensionMultipleData;
    @NonNull
    public final CardView cardTopPensionMain;
    @NonNull
    public final CardView cvState;
    /**
     * Holds a nested binding rather than a raw view. It is built by passing the view found under
     * dividerView1 to CustomDividerBinding.bind.
     */
    @NonNull
    public final CustomDividerBinding dividerView1;
    @NonNull
    public final CustomDividerBinding dividerView2;
    @NonNull
    public final ConstraintLayout layoutpensionCard2Vesteddetails;
    /**
     * bind only locates this RecyclerView and attaches nothing to it.
     */
    @NonNull
    public final RecyclerView listEdison;
    @NonNull
    public final LinearLayout llPDATopCard;
    @NonNull
    public final TextView pensionCard2Vesteddetails;
    @NonNull
    public final TextView pensionCard2VesteddetailsValue;
    @NonNull
    public final TextView pensionCard3;
    @NonNull
    public final TextView pensionCard3Amount;
    @NonNull
    public final ConstraintLayout pensionCard3Layout;
    @NonNull
    public final TextView pensionCard4;
    @NonNull
    public final TextView pensionCard4Amount;
    /**
     * pensionCard4Amount and pensionCard4Amount4 are distinct ids and distinct fields. Each has
     * its own lookup and its own failure message.
     */
    @NonNull
    public final TextView pensionCard4Amount4;
    @NonNull
    public final ConstraintLayout pensionCard4Layout;
    @NonNull
    public final ConstraintLayout pensionCard4Layout1;
    @NonNull
    public final ConstraintLayout pensionCard4Layout2;
    @NonNull
    public final TextView pensionCard4Text2;
    @NonNull
    public final TextView pensionCard4Text4;
    @NonNull
    public final TextView pensionCard4Value1;
    @NonNull
    public final TextView pensionCard5;
    @NonNull
    public final ConstraintLayout pensionCard5Layout;
    @NonNull
    public final TextView pensionCard5Value;
    @NonNull
    public final TextView pensionCardAsof;
    @NonNull
    public final ConstraintLayout pensionCardAsofLayout;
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
    public final TextView tvPlanBalance;
    @NonNull
    public final TextView tvPlanName;
    @NonNull
    public final TextView tvPlanState;
    @NonNull
    public final TextView tvPlanSubTitle;
    /**
     * Typed as plain View, so any view class carrying this id satisfies the lookup and no cast can
     * fail for it.
     */
    @NonNull
    public final View viewPensionCard3;

    private TopPensionDetailsItemRowBinding(@NonNull RelativeLayout rootView,
            @NonNull CMButton btnPensionEstimate, @NonNull CardView cardPensionMultipleData,
            @NonNull CardView cardTopPensionMain, @NonNull CardView cvState,
            @NonNull CustomDividerBinding dividerView1, @NonNull CustomDividerBinding dividerView2,
            @NonNull ConstraintLayout layoutpensionCard2Vesteddetails, @NonNull RecyclerView listEdison,
            @NonNull LinearLayout llPDATopCard, @NonNull TextView pensionCard2Vesteddetails,
            @NonNull TextView pensionCard2VesteddetailsValue, @NonNull TextView pensionCard3,
            @NonNull TextView pensionCard3Amount, @NonNull ConstraintLayout pensionCard3Layout,
            @NonNull TextView pensionCard4, @NonNull TextView pensionCard4Amount,
            @NonNull TextView pensionCard4Amount4, @NonNull ConstraintLayout pensionCard4Layout,
            @NonNull ConstraintLayout pensionCard4Layout1,
            @NonNull ConstraintLayout pensionCard4Layout2,
            @NonNull TextView pensionCard4Text2, @NonNull TextView pensionCard4Text4,
            @NonNull TextView pensionCard4Value1, @NonNull TextView pensionCard5,
            @NonNull ConstraintLayout pensionCard5Layout, @NonNull TextView pensionCard5Value,
            @NonNull TextView pensionCardAsof, @NonNull ConstraintLayout pensionCardAsofLayout,
            @NonNull TextView pensionCardAsofValue, @NonNull LinearLayout pensionCardItem1Layout,
            @NonNull LinearLayout pensionCardItem2Layout, @NonNull TextView pensionCashBalance,
            @NonNull TextView pensionCashBalanceAmount, @NonNull TextView pensionVestedBalance,
            @NonNull TextView pensionVestedBalanceAmount, @NonNull TextView tvPlanBalance,
            @NonNull TextView tvPlanName, @NonNull TextView tvPlanState,
            @NonNull TextView tvPlanSubTitle, @NonNull View viewPensionCard3) {
        this.rootView = rootView;
        this.btnPensionEstimate = btnPensionEstimate;
        this.cardPensionMultipleData = cardPensionMultipleData;
        this.cardTopPensionMain = cardTopPensionMain;
        this.cvState = cvState;
        this.dividerView1 = dividerView1;
        this.dividerView2 = dividerView2;
        this.layoutpensionCard2Vesteddetails = layoutpensionCard2Vesteddetails;
        this.listEdison = listEdison;
        this.llPDATopCard = llPDATopCard;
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
        this.tvPlanBalance = tvPlanBalance;
        this.tvPlanName = tvPlanName;
        this.tvPlanState = tvPlanState;
        this.tvPlanSubTitle = tvPlanSubTitle;
        this.viewPensionCard3 = viewPensionCard3;
    }

    /**
     * Returns the object that was passed to bind, cast to RelativeLayout, so it is the view to
     * attach or display for this row.
     */
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates without a parent. The layout's root element then has no container to resolve its
     * layout parameters against, and the view is not attached anywhere.
     */
    @NonNull
    public static TopPensionDetailsItemRowBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static TopPensionDetailsItemRowBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false even when attachment is requested, so that inflate returns the row
        // root rather than the parent. Passing parent still lets the root's layout parameters be
        // generated from that container.
        View root = inflater.inflate(R.layout.top_pension_details_item_row, parent, false);
        // When attachToParent is true, parent must be non-null, because addView is called on it
        // directly.
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after any attachment. A missing id therefore still throws even though the root
        // has already been added to parent.
        return bind(root);
    }

    /**
     * Resolves each required child in declaration order. The first null lookup breaks out of the
     * labelled block with id still holding that view's id, and the code after the block turns it
     * into a readable name for the exception.
     */
    @NonNull
    public static TopPensionDetailsItemRowBinding bind(@NonNull View rootView) {
        // Declared outside the block so that its last assigned value survives the break and
        // identifies which lookup failed.
        int id;
        missingId: {
            // ViewBindings.findChildViewById searches within the root's children, not the root
            // itself. It returns null when rootView is not a ViewGroup, in which case this first
            // lookup fails and the message names btnPensionEstimate.
            id = R.id.btnPensionEstimate;
            // The generic return type is inferred from the assignment. A view with this id that is
            // not a CMButton raises ClassCastException here instead of taking the missing-id path.
            CMButton btnPensionEstimate = ViewBindings.findChildViewById(rootView, id);
            if (btnPensionEstimate == null) {
                break missingId;
            }

            id = R.id.cardPensionMultipleData;
            CardView cardPensionMultipleData = ViewBindings.findChildViewById(rootView, id);
            if (cardPensionMultipleData == null) {
                break missingId;
            }

            id = R.id.cardTopPensionMain;
            CardView cardTopPensionMain = ViewBindings.findChildViewById(rootView, id);
            if (cardTopPensionMain == null) {
                break missingId;
            }

            id = R.id.cvState;
            CardView cvState = ViewBindings.findChildViewById(rootView, id);
            if (cvState == null) {
                break missingId;
            }

            id = R.id.dividerView1;
            View dividerView1 = ViewBindings.findChildViewById(rootView, id);
            if (dividerView1 == null) {
                break missingId;
            }
            // Any exception thrown by CustomDividerBinding.bind propagates out of this method
            // unchanged, bypassing the message built after the block.
            CustomDividerBinding binding_dividerView1 = CustomDividerBinding.bind(dividerView1);

            id = R.id.dividerView2;
            View dividerView2 = ViewBindings.findChildViewById(rootView, id);
            if (dividerView2 == null) {
                break missingId;
            }
            // The second divider follows the same pattern under its own id, so each nested binding
            // wraps a different view.
            CustomDividerBinding binding_dividerView2 = CustomDividerBinding.bind(dividerView2);

            // From here on every lookup repeats the same three steps: record the id, look it up,
            // break on null. Inserting a new view means adding a field, a constructor parameter, a
            // lookup here and an argument in the final constructor call.
            id = R.id.layoutpensionCard2Vesteddetails;
            ConstraintLayout layoutpensionCard2Vesteddetails = ViewBindings.findChildViewById(rootView, id);
            if (layoutpensionCard2Vesteddetails == null) {
                break missingId;
            }

            id = R.id.listEdison;
            RecyclerView listEdison = ViewBindings.findChildViewById(rootView, id);
            if (listEdison == null) {
                break missingId;
            }

            id = R.id.llPDATopCard;
            LinearLayout llPDATopCard = ViewBindings.findChildViewById(rootView, id);
            if (llPDATopCard == null) {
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
            ConstraintLayout pensionCard3Layout = ViewBindings.findChildViewById(rootView, id);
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
            ConstraintLayout pensionCard4Layout = ViewBindings.findChildViewById(rootView, id);
            if (pensionCard4Layout == null) {
                break missingId;
            }

            // pensionCard4Layout, pensionCard4Layout1 and pensionCard4Layout2 are checked
            // separately, so the exception pinpoints which of the three is absent from the
            // inflated tree.
            id = R.id.pensionCard4Layout1;
            ConstraintLayout pensionCard4Layout1 = ViewBindings.findChildViewById(rootView, id);
            if (pensionCard4Layout1 == null) {
                break missingId;
            }

            id = R.id.pensionCard4Layout2;
            ConstraintLayout pensionCard4Layout2 = ViewBindings.findChildViewById(rootView, id);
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
            ConstraintLayout pensionCard5Layout = ViewBindings.findChildViewById(rootView, id);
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
            ConstraintLayout pensionCardAsofLayout = ViewBindings.findChildViewById(rootView, id);
            if (pensionCardAsofLayout == null) {
                break missingId;
            }

            id = R.id.pensionCardAsofValue;
            TextView pensionCardAsofValue = ViewBindings.findChildViewById(rootView, id);
            if (pensionCardAsofValue == null) {
                break missingId;
            }

            // pensionCardItem1Layout and pensionCardItem2Layout are LinearLayouts, unlike the
            // ConstraintLayout containers above. The expected class follows each field's declared
            // type.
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

            id = R.id.tvPlanBalance;
            TextView tvPlanBalance = ViewBindings.findChildViewById(rootView, id);
            if (tvPlanBalance == null) {
                break missingId;
            }

            id = R.id.tvPlanName;
            TextView tvPlanName = ViewBindings.findChildViewById(rootView, id);
            if (tvPlanName == null) {
                break missingId;
            }

            id = R.id.tvPlanState;
            TextView tvPlanState = ViewBindings.findChildViewById(rootView, id);
            if (tvPlanState == null) {
                break missingId;
            }

            id = R.id.tvPlanSubTitle;
            TextView tvPlanSubTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvPlanSubTitle == null) {
                break missingId;
            }

            // This is the last of the 40 lookups. If only this view is absent, every earlier
            // lookup has already run and id equals R.id.viewPensionCard3 when the block ends.
            id = R.id.viewPensionCard3;
            View viewPensionCard3 = ViewBindings.findChildViewById(rootView, id);
            if (viewPensionCard3 == null) {
                break missingId;
            }

            // Reached only when all 40 lookups returned views. The argument order must match the
            // constructor's parameter list exactly, because several adjacent parameters share a
            // type and a swap would still compile.
            return new TopPensionDetailsItemRowBinding((RelativeLayout) rootView, btnPensionEstimate,
                    cardPensionMultipleData, cardTopPensionMain, cvState, binding_dividerView1,
                    binding_dividerView2, layoutpensionCard2Vesteddetails, listEdison, llPDATopCard,
                    pensionCard2Vesteddetails, pensionCard2VesteddetailsValue, pensionCard3,
                    pensionCard3Amount, pensionCard3Layout, pensionCard4, pensionCard4Amount,
                    pensionCard4Amount4, pensionCard4Layout, pensionCard4Layout1, pensionCard4Layout2,
                    pensionCard4Text2, pensionCard4Text4, pensionCard4Value1, pensionCard5,
                    pensionCard5Layout, pensionCard5Value, pensionCardAsof, pensionCardAsofLayout,
                    pensionCardAsofValue, pensionCardItem1Layout, pensionCardItem2Layout,
                    pensionCashBalance, pensionCashBalanceAmount, pensionVestedBalance,
                    pensionVestedBalanceAmount, tvPlanBalance, tvPlanName, tvPlanState, tvPlanSubTitle,
                    viewPensionCard3);
        }
        // Reached only through a break. getResourceName turns the numeric id into a name of the
        // form package:id/entry, for example ending in id/tvPlanName when the tvPlanName lookup
        // returned null.
        String missingId = rootView.getResources().getResourceName(id);
        // An unchecked exception, so callers are not forced to handle it. It signals that the
        // inflated tree lacks an id this binding requires.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
