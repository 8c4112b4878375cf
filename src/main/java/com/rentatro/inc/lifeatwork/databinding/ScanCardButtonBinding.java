/*
 * Binds a small button bar layout whose LinearLayout root holds a scan CMButton and a cancel
 * Button. It offers only bind, so callers pass a view they have already inflated or included. bind
 * checks the two children and exposes the root under its own field name.
 */
package com.rentatro.inc.lifeatwork.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;

import com.rentatro.apollo.ui.CMButton;
import com.rentatro.inc.lifeatwork.R;

public final class ScanCardButtonBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CMButton btnScan;

  @NonNull
  public final LinearLayout llScanCardButton;

  /**
   * Declared and cast as a Button, so the view under tvCancel must be a Button or a subclass.
   */
  @NonNull
  public final Button tvCancel;

  private ScanCardButtonBinding(@NonNull LinearLayout rootView, @NonNull CMButton btnScan,
      @NonNull LinearLayout llScanCardButton, @NonNull Button tvCancel) {
    this.rootView = rootView;
    this.btnScan = btnScan;
    this.llScanCardButton = llScanCardButton;
    this.tvCancel = tvCancel;
  }

  /**
   * The root is not looked up; only its two children are checked, in the order btnScan then
   * tvCancel.
   */
  @NonNull
  public static ScanCardButtonBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btnScan;
      CMButton btnScan = ViewBindings.findChildViewById(rootView, id);
      if (btnScan == null) {
        break missingId;
      }

      // findChildViewById never returns the root itself, so the root's own ID is bound by casting.
      // A root that is not a LinearLayout throws ClassCastException.
      LinearLayout llScanCardButton = (LinearLayout) rootView;

      id = R.id.tvCancel;
      Button tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      return new ScanCardButtonBinding((LinearLayout) rootView, btnScan, llScanCardButton,
          tvCancel);
    }
    // id holds whichever of the two IDs was missing; btnScan is reported first if both are.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
