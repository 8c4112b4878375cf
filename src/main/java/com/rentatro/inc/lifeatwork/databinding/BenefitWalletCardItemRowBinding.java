package com.rentatro.inc.lifeatwork.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.rentatro.inc.lifeatwork.R;

/**
 * A view binding class for the resource layout/benefit_wallet_card_item_row.xml.
 * This class holds references to the views in the layout and provides 
 * methods to inflate the layout and bind the views to them.
 */
public final class BenefitWalletCardItemRowBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The root view of this layout.
   */
  @NonNull
  public final ConstraintLayout dynamicLayout;

  /**
   * A reference to the view with id="message".
   */
  @NonNull
  public final TextView message;

  /**
   * A reference to the view with id="messageBottomText".
   */
  @NonNull
  public final TextView messageBottomText;

  /**
   * A reference to the view with id="value".
   */
  @NonNull
  public final TextView value;

  private BenefitWalletCardItemRowBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout dynamicLayout, @NonNull TextView message,
      @NonNull TextView messageBottomText, @NonNull TextView value) {
    this.rootView = rootView;
    this.dynamicLayout = dynamicLayout;
    this.message = message;
    this.messageBottomText = messageBottomText;
    this.value = value;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates a new instance of this layout.
   * @param inflater The LayoutInflater used to inflate the layout.
   * @param parent The parent to which the layout will be attached to.
   * @param attachToParent Whether the inflated hierarchy should be attached to the parent.
   * @return A new instance of this layout.
   */
  @NonNull
  public static BenefitWalletCardItemRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // This binding has only the parent-taking inflate; the layout is still inflated detached and
    // attached afterwards if requested.
    View root = inflater.inflate(R.layout.benefit_wallet_card_item_row, parent, false);
    // A null parent with attachToParent true makes addView throw.
    if (attachToParent) {
      parent.addView(root);
    }
    return BenefitWalletCardItemRowBinding.bind(root);
  }

  /**
   * Binds the views in the provided view to a new instance of this layout.
   * @param rootView The root view of the layout to bind.
   * @return A new instance of this layout with the views bound.
   */
  @NonNull
  public static BenefitWalletCardItemRowBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root itself is dynamicLayout, taken by a cast, not a lookup; a non-ConstraintLayout
      // root throws ClassCastException before any id is checked.
      ConstraintLayout dynamicLayout = (ConstraintLayout) rootView;

      // From here each lookup records its id first, so a missing child is named in the exception.
      id = R.id.message;
      TextView message = ViewBindings.findChildViewById(rootView, id);
      if (message == null) {
        break missingId;
      }

      id = R.id.messageBottomText;
      TextView messageBottomText = ViewBindings.findChildViewById(rootView, id);
      if (messageBottomText == null) {
        break missingId;
      }

      id = R.id.value;
      TextView value = ViewBindings.findChildViewById(rootView, id);
      if (value == null) {
        break missingId;
      }

      // rootView and dynamicLayout are the same object, stored both as the private root and as the
      // public field.
      return new BenefitWalletCardItemRowBinding((ConstraintLayout) rootView, dynamicLayout,
          message, messageBottomText, value);
    }
    // Reached only after a failed lookup; if the cast above failed, this line is never reached.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
