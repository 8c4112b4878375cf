/*
 * Wraps the inflated figer_tips_item_row layout in typed references: inflate loads the layout and
 * passes its root to bind, which casts the root to CardView and finds each required child by ID.
 * All fields are final, so a binding stays tied to the one view tree it was built from.
 */
package com.rentatro.inc.lifeatwork.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBindings;

import com.rentatro.inc.lifeatwork.R;

public final class FigerTipsItemRowBinding {
  @NonNull
  private final CardView rootView;

  /**
   * Refers to the same CardView object as rootView, because bind passes the cast root for both
   * constructor parameters.
   */
  @NonNull
  public final CardView cvPlan;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final ImageView imageView1;

  @NonNull
  public final TextView tvTitle;

  private FigerTipsItemRowBinding(@NonNull CardView rootView, @NonNull CardView cvPlan,
      @NonNull ImageView imageView, @NonNull ImageView imageView1, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.cvPlan = cvPlan;
    this.imageView = imageView;
    this.imageView1 = imageView1;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static FigerTipsItemRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false still lets a non-null parent supply layout parameters.
    // Attaching happens separately below, so parent must be non-null whenever attachToParent is
    // true.
    View root = inflater.inflate(R.layout.figer_tips_item_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FigerTipsItemRowBinding bind(@NonNull View rootView) {
    // A missing view breaks out to the exception below, which names its ID.
    int id;
    missingId: {
      // The cast runs before any lookup, so a root that is not a CardView fails with
      // ClassCastException rather than with a missing-ID error.
      CardView cvPlan = (CardView) rootView;

      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.imageView1;
      ImageView imageView1 = ViewBindings.findChildViewById(rootView, id);
      if (imageView1 == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new FigerTipsItemRowBinding((CardView) rootView, cvPlan, imageView, imageView1,
          tvTitle);
    }
    // id still holds the last ID tried. For example, when tvTitle is absent the message carries
    // the tvTitle resource name in package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
