/*
 * Binds the activity_document_upload layout, whose referenced children are buttons, text fields,
 * spinners, an image, a content container, several text views and an included header. inflate
 * creates the tree and passes its root to bind. bind resolves each child by id in declaration
 * order and wraps the included header in its own HeaderBinding. The private constructor runs only
 * after every lookup has succeeded, so no public field is null. When a lookup fails, bind throws a
 * NullPointerException naming the first missing id instead of returning a binding.
 */
package com.rentatro.inc.lifeatwork.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.viewbinding.ViewBindings;

import com.rentatro.apollo.ui.CMButton;
import com.rentatro.inc.lifeatwork.R;

public final class ActivityDocumentUploadBinding {
  /**
   * Typed FrameLayout because bind casts the layout root to that type; callers get it through
   * getRoot.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button btnBrowse;

  @NonNull
  public final CMButton btnDocumentUpload;

  @NonNull
  public final AppCompatEditText editNotes;

  @NonNull
  public final AppCompatEditText editPhoneNumber;

  @NonNull
  public final ImageView imgPreviewFarmer;

  /**
   * Holds a HeaderBinding built from the included layout's root, not a plain view.
   */
  @NonNull
  public final HeaderBinding includeHeader;

  @NonNull
  public final LinearLayout linearLayoutContent;

  @NonNull
  public final Spinner spinnerCategory;

  @NonNull
  public final Spinner spinnerTopic;

  @NonNull
  public final TextView txtFileName;

  /**
   * txtRemainingChar and txtRemainingCharacters are bound from two different ids, so each one
   * refers to its own view.
   */
  @NonNull
  public final TextView txtRemainingChar;

  @NonNull
  public final TextView txtRemainingCharacters;

  @NonNull
  public final TextView txtValidCategory;

  @NonNull
  public final TextView txtValidTopic;

  /**
   * Reached only from bind, which must pass arguments in this order. Several arguments share a
   * type (two Spinners, two AppCompatEditTexts, five TextViews), so swapping two of them would
   * still compile.
   */
  private ActivityDocumentUploadBinding(@NonNull FrameLayout rootView, @NonNull Button btnBrowse,
      @NonNull CMButton btnDocumentUpload, @NonNull AppCompatEditText editNotes,
      @NonNull AppCompatEditText editPhoneNumber, @NonNull ImageView imgPreviewFarmer,
      @NonNull HeaderBinding includeHeader, @NonNull LinearLayout linearLayoutContent,
      @NonNull Spinner spinnerCategory, @NonNull Spinner spinnerTopic,
      @NonNull TextView txtFileName, @NonNull TextView txtRemainingChar,
      @NonNull TextView txtRemainingCharacters, @NonNull TextView txtValidCategory,
      @NonNull TextView txtValidTopic) {
    this.rootView = rootView;
    this.btnBrowse = btnBrowse;
    this.btnDocumentUpload = btnDocumentUpload;
    this.editNotes = editNotes;
    this.editPhoneNumber = editPhoneNumber;
    this.imgPreviewFarmer = imgPreviewFarmer;
    this.includeHeader = includeHeader;
    this.linearLayoutContent = linearLayoutContent;
    this.spinnerCategory = spinnerCategory;
    this.spinnerTopic = spinnerTopic;
    this.txtFileName = txtFileName;
    this.txtRemainingChar = txtRemainingChar;
    this.txtRemainingCharacters = txtRemainingCharacters;
    this.txtValidCategory = txtValidCategory;
    this.txtValidTopic = txtValidTopic;
  }

  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDocumentUploadBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent, so the root gets no layout parameters from a container and
    // nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDocumentUploadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, the returned view is the layout root itself, which bind expects;
    // the parent only contributes layout parameters.
    View root = inflater.inflate(R.layout.activity_document_upload, parent, false);
    if (attachToParent) {
      // Requires parent to be non-null whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Takes the root of an already inflated layout and searches only beneath it. Passing any other
   * view leads to the exception below for the first id not found under it.
   */
  @NonNull
  public static ActivityDocumentUploadBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.btnBrowse;
      Button btnBrowse = ViewBindings.findChildViewById(rootView, id);
      if (btnBrowse == null) {
        break missingId;
      }

      id = R.id.btnDocumentUpload;
      CMButton btnDocumentUpload = ViewBindings.findChildViewById(rootView, id);
      if (btnDocumentUpload == null) {
        break missingId;
      }

      id = R.id.editNotes;
      AppCompatEditText editNotes = ViewBindings.findChildViewById(rootView, id);
      if (editNotes == null) {
        break missingId;
      }

      id = R.id.editPhoneNumber;
      AppCompatEditText editPhoneNumber = ViewBindings.findChildViewById(rootView, id);
      if (editPhoneNumber == null) {
        break missingId;
      }

      id = R.id.imgPreviewFarmer;
      ImageView imgPreviewFarmer = ViewBindings.findChildViewById(rootView, id);
      if (imgPreviewFarmer == null) {
        break missingId;
      }

      id = R.id.includeHeader;
      // The include is found as a plain View and must be present before HeaderBinding.bind is
      // called on it.
      View includeHeader = ViewBindings.findChildViewById(rootView, id);
      if (includeHeader == null) {
        break missingId;
      }
      // The nested binding is created at this point in the sequence, before the later lookups from
      // linearLayoutContent to txtValidTopic are checked.
      HeaderBinding binding_includeHeader = HeaderBinding.bind(includeHeader);

      id = R.id.linearLayoutContent;
      LinearLayout linearLayoutContent = ViewBindings.findChildViewById(rootView, id);
      if (linearLayoutContent == null) {
        break missingId;
      }

      id = R.id.spinnerCategory;
      Spinner spinnerCategory = ViewBindings.findChildViewById(rootView, id);
      if (spinnerCategory == null) {
        break missingId;
      }

      id = R.id.spinnerTopic;
      Spinner spinnerTopic = ViewBindings.findChildViewById(rootView, id);
      if (spinnerTopic == null) {
        break missingId;
      }

      id = R.id.txtFileName;
      TextView txtFileName = ViewBindings.findChildViewById(rootView, id);
      if (txtFileName == null) {
        break missingId;
      }

      id = R.id.txtRemainingChar;
      TextView txtRemainingChar = ViewBindings.findChildViewById(rootView, id);
      if (txtRemainingChar == null) {
        break missingId;
      }

      id = R.id.txtRemainingCharacters;
      TextView txtRemainingCharacters = ViewBindings.findChildViewById(rootView, id);
      if (txtRemainingCharacters == null) {
        break missingId;
      }

      id = R.id.txtValidCategory;
      TextView txtValidCategory = ViewBindings.findChildViewById(rootView, id);
      if (txtValidCategory == null) {
        break missingId;
      }

      id = R.id.txtValidTopic;
      TextView txtValidTopic = ViewBindings.findChildViewById(rootView, id);
      if (txtValidTopic == null) {
        break missingId;
      }

      // The cast requires the layout root to be a FrameLayout; a different root type throws
      // ClassCastException here.
      return new ActivityDocumentUploadBinding((FrameLayout) rootView, btnBrowse, btnDocumentUpload,
          editNotes, editPhoneNumber, imgPreviewFarmer, binding_includeHeader, linearLayoutContent,
          spinnerCategory, spinnerTopic, txtFileName, txtRemainingChar, txtRemainingCharacters,
          txtValidCategory, txtValidTopic);
    }
    // id holds the last id attempted, which is the one whose lookup came back null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
