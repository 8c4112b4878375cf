/*
 * Binds the cardview_images layout and gives typed, non-null access to its CardView,
 * ZoomableImageView, ScrollView, text container and two TextViews. inflate builds the tree and
 * then calls bind. bind checks the six ids one at a time, in field order. The first absent id
 * stops the binding with a NullPointerException that carries its resource name. No instance is
 * created unless all six views are found.
 */
package com.rentatro.inc.lifeatwork.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBindings;

import com.rentatro.inc.lifeatwork.R;
import com.rentatro.inc.lifeatwork.common.view.ZoomableImageView;

public final class CardviewImagesBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CardView cardView;

  /**
   * The layout must declare this view with the ZoomableImageView class. A plain ImageView under
   * this id would fail the assignment in bind.
   */
  @NonNull
  public final ZoomableImageView imgCardImage;

  @NonNull
  public final LinearLayout llText;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final TextView tvCardText;

  @NonNull
  public final TextView tvTitleText;

  private CardviewImagesBinding(@NonNull LinearLayout rootView, @NonNull CardView cardView,
      @NonNull ZoomableImageView imgCardImage, @NonNull LinearLayout llText,
      @NonNull ScrollView scrollView, @NonNull TextView tvCardText, @NonNull TextView tvTitleText) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.imgCardImage = imgCardImage;
    this.llText = llText;
    this.scrollView = scrollView;
    this.tvCardText = tvCardText;
    this.tvTitleText = tvTitleText;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CardviewImagesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null. The root is inflated unattached and then
   * added with addView, so the value passed to bind is always the layout's own root, never the
   * parent.
   */
  @NonNull
  public static CardviewImagesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.cardview_images, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be the LinearLayout root of cardview_images. Each lookup updates id first, so
   * that after a break the resource name in the thrown message is the view that was not found.
   */
  @NonNull
  public static CardviewImagesBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.cardView;
      CardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.imgCardImage;
      ZoomableImageView imgCardImage = ViewBindings.findChildViewById(rootView, id);
      if (imgCardImage == null) {
        break missingId;
      }

      id = R.id.llText;
      LinearLayout llText = ViewBindings.findChildViewById(rootView, id);
      if (llText == null) {
        break missingId;
      }

      id = R.id.scrollView;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.tvCardText;
      TextView tvCardText = ViewBindings.findChildViewById(rootView, id);
      if (tvCardText == null) {
        break missingId;
      }

      id = R.id.tvTitleText;
      TextView tvTitleText = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleText == null) {
        break missingId;
      }

      // Runs only after all six lookups return non-null views. The cast to LinearLayout fails with
      // a ClassCastException if the root is another type.
      return new CardviewImagesBinding((LinearLayout) rootView, cardView, imgCardImage, llText,
          scrollView, tvCardText, tvTitleText);
    }
    // For example, if tvCardText is absent, the lookups stop there, the later tvTitleText is never
    // checked, and the message names id/tvCardText.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
