/*
 * Binds the layout_document_row_item layout to typed fields for four text views, an arrow image
 * and an inner LinearLayout, and exposes the root through getRoot. Each call to inflate builds a
 * new tree and a new binding, so one instance matches one inflated row. bind resolves the six
 * children in order and throws for the first one missing.
 */
package com.rentatro.inc.lifeatwork.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.rentatro.inc.lifeatwork.R;

public final class LayoutDocumentRowItemBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView category;

  @NonNull
  public final TextView date;

  @NonNull
  public final ImageView imgArrow;

  /**
   * This view is found by id below the root, so it is a descendant and not the root itself. That
   * differs from the root-alias fields in the other bindings here.
   */
  @NonNull
  public final LinearLayout itemclick;

  @NonNull
  public final TextView status;

  @NonNull
  public final TextView topic;

  private LayoutDocumentRowItemBinding(@NonNull LinearLayout rootView, @NonNull TextView category,
      @NonNull TextView date, @NonNull ImageView imgArrow, @NonNull LinearLayout itemclick,
      @NonNull TextView status, @NonNull TextView topic) {
    this.rootView = rootView;
    this.category = category;
    this.date = date;
    this.imgArrow = imgArrow;
    this.itemclick = itemclick;
    this.status = status;
    this.topic = topic;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDocumentRowItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing a parent lets the row's XML layout params be generated against it. With
    // attachToParent false, the row stays detached so the caller can add it.
    View root = inflater.inflate(R.layout.layout_document_row_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDocumentRowItemBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.category;
      // If a view of another class carries this id, the typed assignment throws ClassCastException
      // rather than producing null.
      TextView category = ViewBindings.findChildViewById(rootView, id);
      if (category == null) {
        break missingId;
      }

      id = R.id.date;
      TextView date = ViewBindings.findChildViewById(rootView, id);
      if (date == null) {
        break missingId;
      }

      id = R.id.imgArrow;
      ImageView imgArrow = ViewBindings.findChildViewById(rootView, id);
      if (imgArrow == null) {
        break missingId;
      }

      id = R.id.itemclick;
      LinearLayout itemclick = ViewBindings.findChildViewById(rootView, id);
      if (itemclick == null) {
        break missingId;
      }

      id = R.id.status;
      TextView status = ViewBindings.findChildViewById(rootView, id);
      if (status == null) {
        break missingId;
      }

      id = R.id.topic;
      TextView topic = ViewBindings.findChildViewById(rootView, id);
      if (topic == null) {
        break missingId;
      }

      // This line is reached only when all six lookups succeed, so every field is non-null, as its
      // annotation states.
      return new LayoutDocumentRowItemBinding((LinearLayout) rootView, category, date, imgArrow,
          itemclick, status, topic);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // For example, with category, date and imgArrow present but no itemclick, id holds
    // R.id.itemclick at the break and the exception names it. status and topic are never checked.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
