/*
 * Binds the nexgen_pension_item_row layout to typed fields, so callers reach its four
 * message/value TextView pairs, the divider, the llCol2 container and the note text without
 * calling findViewById themselves. inflate builds the view tree from the layout resource, adds it
 * to a parent if asked, and passes the root to bind. bind looks up each child by ID in a fixed
 * order. It either returns a filled instance or throws an exception naming the first ID it could
 * not find. Instances only hold references; the views belong to the inflated hierarchy.
 */
package com.rentatro.inc.lifeatwork.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.rentatro.inc.lifeatwork.R;

public final class NexgenPensionItemRowBinding {
  /**
   * The row's outer LinearLayout, exposed through getRoot; bind receives it from the caller and
   * casts it rather than looking it up.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView col1Message;

  @NonNull
  public final TextView col1Value;

  @NonNull
  public final TextView col2Message;

  @NonNull
  public final TextView col2Value;

  @NonNull
  public final TextView col3Message;

  @NonNull
  public final TextView col3Value;

  @NonNull
  public final TextView col4Message;

  @NonNull
  public final TextView col4Value;

  @NonNull
  public final View divider;

  /**
   * A nested container inside the row, looked up by ID like the TextViews, so callers can change
   * the whole second column at once, for example its visibility.
   */
  @NonNull
  public final LinearLayout llCol2;

  @NonNull
  public final TextView tvNote;

  /**
   * Private, so the only way to get an instance is through bind, after every lookup has returned a
   * non-null view.
   */
  private NexgenPensionItemRowBinding(@NonNull LinearLayout rootView,
      @NonNull TextView col1Message, @NonNull TextView col1Value, @NonNull TextView col2Message,
      @NonNull TextView col2Value, @NonNull TextView col3Message, @NonNull TextView col3Value,
      @NonNull TextView col4Message, @NonNull TextView col4Value, @NonNull View divider,
      @NonNull LinearLayout llCol2, @NonNull TextView tvNote) {
    this.rootView = rootView;
    this.col1Message = col1Message;
    this.col1Value = col1Value;
    this.col2Message = col2Message;
    this.col2Value = col2Value;
    this.col3Message = col3Message;
    this.col3Value = col3Value;
    this.col4Message = col4Message;
    this.col4Value = col4Value;
    this.divider = divider;
    this.llCol2 = llCol2;
    this.tvNote = tvNote;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NexgenPensionItemRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated with attachToRoot false even when a parent is given. The parent then
    // supplies layout params, and the returned view is the row itself rather than the parent,
    // which bind needs as its root.
    View root = inflater.inflate(R.layout.nexgen_pension_item_row, parent, false);
    // A true attachToParent needs a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NexgenPensionItemRowBinding bind(@NonNull View rootView) {
    // Holds the ID of the lookup in progress, so the code after the block knows which view was
    // missing.
    int id;
    // Any failed lookup jumps out of this labeled block to the throw below; reaching the return
    // means all eleven views were found.
    missingId: {
      id = R.id.col1Message;
      // findChildViewById searches the descendants of rootView but not rootView itself. Its
      // generic return is cast to TextView on assignment, so a view of another class under this ID
      // throws ClassCastException.
      TextView col1Message = ViewBindings.findChildViewById(rootView, id);
      if (col1Message == null) {
        break missingId;
      }

      id = R.id.col1Value;
      TextView col1Value = ViewBindings.findChildViewById(rootView, id);
      if (col1Value == null) {
        break missingId;
      }

      id = R.id.col2Message;
      TextView col2Message = ViewBindings.findChildViewById(rootView, id);
      if (col2Message == null) {
        break missingId;
      }

      id = R.id.col2Value;
      TextView col2Value = ViewBindings.findChildViewById(rootView, id);
      if (col2Value == null) {
        break missingId;
      }

      id = R.id.col3Message;
      TextView col3Message = ViewBindings.findChildViewById(rootView, id);
      if (col3Message == null) {
        break missingId;
      }

      id = R.id.col3Value;
      TextView col3Value = ViewBindings.findChildViewById(rootView, id);
      if (col3Value == null) {
        break missingId;
      }

      id = R.id.col4Message;
      TextView col4Message = ViewBindings.findChildViewById(rootView, id);
      if (col4Message == null) {
        break missingId;
      }

      id = R.id.col4Value;
      TextView col4Value = ViewBindings.findChildViewById(rootView, id);
      if (col4Value == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.llCol2;
      LinearLayout llCol2 = ViewBindings.findChildViewById(rootView, id);
      if (llCol2 == null) {
        break missingId;
      }

      id = R.id.tvNote;
      TextView tvNote = ViewBindings.findChildViewById(rootView, id);
      if (tvNote == null) {
        break missingId;
      }

      // rootView must be a LinearLayout, or this cast throws; the other views are already resolved
      // at this point.
      return new NexgenPensionItemRowBinding((LinearLayout) rootView, col1Message, col1Value,
          col2Message, col2Value, col3Message, col3Value, col4Message, col4Value, divider, llCol2,
          tvNote);
    }
    // getResourceName turns the numeric ID into its package:type/name form, so the message names
    // the missing view, for example the tvNote entry if only that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
