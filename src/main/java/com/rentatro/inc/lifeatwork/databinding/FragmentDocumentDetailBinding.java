/*
 * Wraps the fragment_document_detail layout: a FrameLayout holding five label and value TextView
 * pairs (category, created date, notes, status, topic), a URL text, a divider View and an included
 * header. bind casts the root first, then finds thirteen children in field order, the included
 * header among them. It throws on the first one missing, so a returned binding always has every
 * field set.
 */
package com.rentatro.inc.lifeatwork.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.rentatro.inc.lifeatwork.R;

public final class FragmentDocumentDetailBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Same object as rootView; the root carries this ID and is taken by casting rather than by a
   * lookup.
   */
  @NonNull
  public final FrameLayout docDetailList;

  @NonNull
  public final HeaderBinding includeHeader;

  /**
   * Each value TextView has a matching Label field and both are required. Removing a label from
   * the layout breaks binding even if only the value is used.
   */
  @NonNull
  public final TextView txtCategory;

  @NonNull
  public final TextView txtCategoryLabel;

  @NonNull
  public final TextView txtCreatedDate;

  @NonNull
  public final TextView txtCreatedDateLabel;

  @NonNull
  public final TextView txtNotes;

  @NonNull
  public final TextView txtNotesLabel;

  @NonNull
  public final TextView txtStatus;

  @NonNull
  public final TextView txtStatusLabel;

  @NonNull
  public final TextView txtTopic;

  @NonNull
  public final TextView txtTopicLabel;

  @NonNull
  public final TextView txtViewUrl;

  /**
   * Typed as plain View, so any view class may carry this ID in the layout without a cast failure.
   */
  @NonNull
  public final View viewLineGrayColor;

  /**
   * Fifteen parameters, eleven of them TextView. The argument order in bind is the only thing
   * tying each text field to its ID, and a swap would compile without warning.
   */
  private FragmentDocumentDetailBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout docDetailList, @NonNull HeaderBinding includeHeader,
      @NonNull TextView txtCategory, @NonNull TextView txtCategoryLabel,
      @NonNull TextView txtCreatedDate, @NonNull TextView txtCreatedDateLabel,
      @NonNull TextView txtNotes, @NonNull TextView txtNotesLabel,
      @NonNull TextView txtStatus, @NonNull TextView txtStatusLabel,
      @NonNull TextView txtTopic, @NonNull TextView txtTopicLabel,
      @NonNull TextView txtViewUrl, @NonNull View viewLineGrayColor) {
    this.rootView = rootView;
    this.docDetailList = docDetailList;
    this.includeHeader = includeHeader;
    this.txtCategory = txtCategory;
    this.txtCategoryLabel = txtCategoryLabel;
    this.txtCreatedDate = txtCreatedDate;
    this.txtCreatedDateLabel = txtCreatedDateLabel;
    this.txtNotes = txtNotes;
    this.txtNotesLabel = txtNotesLabel;
    this.txtStatus = txtStatus;
    this.txtStatusLabel = txtStatusLabel;
    this.txtTopic = txtTopic;
    this.txtTopicLabel = txtTopicLabel;
    this.txtViewUrl = txtViewUrl;
    this.viewLineGrayColor = viewLineGrayColor;
  }

  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDocumentDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached with no parent; adding getRoot to a container is left to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDocumentDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_document_detail, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDocumentDetailBinding bind(@NonNull View rootView) {
    // A missing view breaks out to the exception below, which names its ID.
    int id;
    missingId: {
      // The cast comes first, so a root that is not a FrameLayout fails before any child lookup
      // runs.
      FrameLayout docDetailList = (FrameLayout) rootView;

      id = R.id.includeHeader;
      View includeHeader = ViewBindings.findChildViewById(rootView, id);
      if (includeHeader == null) {
        break missingId;
      }
      HeaderBinding binding_includeHeader = HeaderBinding.bind(includeHeader);

      // From here lookups follow field order and the first null ends the block. If txtNotes and
      // txtTopic were both absent, only txtNotes would be named.
      id = R.id.txtCategory;
      TextView txtCategory = ViewBindings.findChildViewById(rootView, id);
      if (txtCategory == null) {
        break missingId;
      }

      id = R.id.txtCategoryLabel;
      TextView txtCategoryLabel = ViewBindings.findChildViewById(rootView, id);
      if (txtCategoryLabel == null) {
        break missingId;
      }

      id = R.id.txtCreatedDate;
      TextView txtCreatedDate = ViewBindings.findChildViewById(rootView, id);
      if (txtCreatedDate == null) {
        break missingId;
      }

      id = R.id.txtCreatedDateLabel;
      TextView txtCreatedDateLabel = ViewBindings.findChildViewById(rootView, id);
      if (txtCreatedDateLabel == null) {
        break missingId;
      }

      id = R.id.txtNotes;
      TextView txtNotes = ViewBindings.findChildViewById(rootView, id);
      if (txtNotes == null) {
        break missingId;
      }

      id = R.id.txtNotesLabel;
      TextView txtNotesLabel = ViewBindings.findChildViewById(rootView, id);
      if (txtNotesLabel == null) {
        break missingId;
      }

      id = R.id.txtStatus;
      TextView txtStatus = ViewBindings.findChildViewById(rootView, id);
      if (txtStatus == null) {
        break missingId;
      }

      id = R.id.txtStatusLabel;
      TextView txtStatusLabel = ViewBindings.findChildViewById(rootView, id);
      if (txtStatusLabel == null) {
        break missingId;
      }

      id = R.id.txtTopic;
      TextView txtTopic = ViewBindings.findChildViewById(rootView, id);
      if (txtTopic == null) {
        break missingId;
      }

      id = R.id.txtTopicLabel;
      TextView txtTopicLabel = ViewBindings.findChildViewById(rootView, id);
      if (txtTopicLabel == null) {
        break missingId;
      }

      id = R.id.txtViewUrl;
      TextView txtViewUrl = ViewBindings.findChildViewById(rootView, id);
      if (txtViewUrl == null) {
        break missingId;
      }

      id = R.id.viewLineGrayColor;
      View viewLineGrayColor = ViewBindings.findChildViewById(rootView, id);
      if (viewLineGrayColor == null) {
        break missingId;
      }

      return new FragmentDocumentDetailBinding((FrameLayout) rootView, docDetailList,
          binding_includeHeader, txtCategory, txtCategoryLabel, txtCreatedDate, txtCreatedDateLabel,
          txtNotes, txtNotesLabel, txtStatus, txtStatusLabel, txtTopic, txtTopicLabel, txtViewUrl,
          viewLineGrayColor);
    }
    // getResourceName turns the numeric ID back into its package:type/entry name for the message.
    // It throws Resources.NotFoundException if the ID has no name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
