/*
 * Binds the pension_card_item layout, exposing a message and a value TextView and the
 * ConstraintLayout that holds them. inflate creates the tree and hands its root to bind. bind
 * looks up the two text views and throws with the resource name of the first one missing. The root
 * layout is stored twice, as rootView and as dynamicLayout.
 */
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

public final class PensionCardItemBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout dynamicLayout;

  @NonNull
  public final TextView message;

  @NonNull
  public final TextView value;

  private PensionCardItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout dynamicLayout, @NonNull TextView message, @NonNull TextView value) {
    this.rootView = rootView;
    this.dynamicLayout = dynamicLayout;
    this.message = message;
    this.value = value;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PensionCardItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.pension_card_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind receives the inflated layout itself, not the parent, because attachment happens
    // separately through addView above.
    return bind(root);
  }

  @NonNull
  public static PensionCardItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // dynamicLayout is the root view itself. findChildViewById does not match rootView, so an ID
      // set on the root can only be bound by casting it here. A root that is not a
      // ConstraintLayout throws ClassCastException before any lookup.
      ConstraintLayout dynamicLayout = (ConstraintLayout) rootView;

      // message is looked up before value, so if both are missing, the exception names message.
      id = R.id.message;
      TextView message = ViewBindings.findChildViewById(rootView, id);
      if (message == null) {
        break missingId;
      }

      id = R.id.value;
      TextView value = ViewBindings.findChildViewById(rootView, id);
      if (value == null) {
        break missingId;
      }

      return new PensionCardItemBinding((ConstraintLayout) rootView, dynamicLayout, message, value);
    }
    // Reached only by a break; id still holds the ID whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
