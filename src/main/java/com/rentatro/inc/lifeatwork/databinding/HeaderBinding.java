/*
 * Wraps an already inflated header view, a LinearLayout, with typed references to its back row,
 * three images, a divider view, a top row and a title. The class declares only bind. Other
 * bindings call it on the view they find under their includeHeader id, so a failure here
 * propagates out of their own bind calls. bind checks each child in order and throws for the first
 * missing id, naming that id.
 */
package com.rentatro.inc.lifeatwork.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;

import com.rentatro.inc.lifeatwork.R;

public final class HeaderBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout back;

  @NonNull
  public final ImageView imgBack;

  @NonNull
  public final ImageView imgChat;

  @NonNull
  public final ImageView imgReloadPage;

  /**
   * Typed as a plain View, so a view of any class under this id is accepted.
   */
  @NonNull
  public final View linegry;

  /**
   * Refers to the same LinearLayout as rootView. This class has no getter for rootView, so this
   * field is the only public way to reach the header's root.
   */
  @NonNull
  public final LinearLayout llHeaderMain;

  @NonNull
  public final LinearLayout llTopHeader;

  @NonNull
  public final TextView tvTitle;

  private HeaderBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout back,
      @NonNull ImageView imgBack, @NonNull ImageView imgChat, @NonNull ImageView imgReloadPage,
      @NonNull View linegry, @NonNull LinearLayout llHeaderMain, @NonNull LinearLayout llTopHeader,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.back = back;
    this.imgBack = imgBack;
    this.imgChat = imgChat;
    this.imgReloadPage = imgReloadPage;
    this.linegry = linegry;
    this.llHeaderMain = llHeaderMain;
    this.llTopHeader = llTopHeader;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static HeaderBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.back;
      LinearLayout back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.imgBack;
      ImageView imgBack = ViewBindings.findChildViewById(rootView, id);
      if (imgBack == null) {
        break missingId;
      }

      id = R.id.imgChat;
      ImageView imgChat = ViewBindings.findChildViewById(rootView, id);
      if (imgChat == null) {
        break missingId;
      }

      id = R.id.imgReloadPage;
      ImageView imgReloadPage = ViewBindings.findChildViewById(rootView, id);
      if (imgReloadPage == null) {
        break missingId;
      }

      id = R.id.linegry;
      View linegry = ViewBindings.findChildViewById(rootView, id);
      if (linegry == null) {
        break missingId;
      }

      // The cast sits between lookups: a root that is not a LinearLayout fails here with
      // ClassCastException, after the five earlier child checks have passed.
      LinearLayout llHeaderMain = (LinearLayout) rootView;

      id = R.id.llTopHeader;
      LinearLayout llTopHeader = ViewBindings.findChildViewById(rootView, id);
      if (llTopHeader == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new HeaderBinding((LinearLayout) rootView, back, imgBack, imgChat, imgReloadPage,
          linegry, llHeaderMain, llTopHeader, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // For example, a header layout without imgReloadPage passes the checks for back, imgBack and
    // imgChat, then breaks with R.id.imgReloadPage. The enclosing binding's bind then aborts with
    // that name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
