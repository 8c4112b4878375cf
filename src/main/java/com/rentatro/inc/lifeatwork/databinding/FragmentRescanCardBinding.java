/*
 * Turns the fragment_rescan_card layout into typed references: two buttons, an ImageView, and an
 * included header wrapped in HeaderBinding. Both inflate overloads lead to bind, which finds each
 * required view by id in order and then calls the private constructor. The root FrameLayout is
 * exposed a second time as frameSaveCard. A missing id stops binding with a NullPointerException
 * naming it.
 */
package com.rentatro.inc.lifeatwork.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.rentatro.apollo.ui.CMButton;
import com.rentatro.inc.lifeatwork.R;

public final class FragmentRescanCardBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Typed as a plain Button, unlike btnSave, which uses the CMButton class.
   */
  @NonNull
  public final Button btnReScan;

  /**
   * The cast on assignment fails with ClassCastException unless the layout declares this id on a
   * CMButton.
   */
  @NonNull
  public final CMButton btnSave;

  /**
   * Same object as rootView, filled by casting the root rather than by id lookup.
   */
  @NonNull
  public final FrameLayout frameSaveCard;

  @NonNull
  public final ImageView imgCard;

  @NonNull
  public final HeaderBinding includeHeader;

  private FragmentRescanCardBinding(@NonNull FrameLayout rootView, @NonNull Button btnReScan,
      @NonNull CMButton btnSave, @NonNull FrameLayout frameSaveCard, @NonNull ImageView imgCard,
      @NonNull HeaderBinding includeHeader) {
    this.rootView = rootView;
    this.btnReScan = btnReScan;
    this.btnSave = btnSave;
    this.frameSaveCard = frameSaveCard;
    this.imgCard = imgCard;
    this.includeHeader = includeHeader;
  }

  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRescanCardBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for a detached tree with no parent; the caller attaches it later.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRescanCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_rescan_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRescanCardBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id, which is reported below.
    int id;
    missingId: {
      id = R.id.btnReScan;
      Button btnReScan = ViewBindings.findChildViewById(rootView, id);
      if (btnReScan == null) {
        break missingId;
      }

      id = R.id.btnSave;
      CMButton btnSave = ViewBindings.findChildViewById(rootView, id);
      if (btnSave == null) {
        break missingId;
      }

      // Reached only after btnReScan and btnSave exist; throws ClassCastException if the root is
      // not a FrameLayout.
      FrameLayout frameSaveCard = (FrameLayout) rootView;

      id = R.id.imgCard;
      ImageView imgCard = ViewBindings.findChildViewById(rootView, id);
      if (imgCard == null) {
        break missingId;
      }

      id = R.id.includeHeader;
      View includeHeader = ViewBindings.findChildViewById(rootView, id);
      if (includeHeader == null) {
        break missingId;
      }
      // Done last, so any failure inside HeaderBinding.bind happens only after every other view
      // here was found.
      HeaderBinding binding_includeHeader = HeaderBinding.bind(includeHeader);

      return new FragmentRescanCardBinding((FrameLayout) rootView, btnReScan, btnSave,
          frameSaveCard, imgCard, binding_includeHeader);
    }
    // Converts the failed id to its package:id/entry name, for example ending in id/imgCard, for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
