/*
 * Wraps a layout that consists of a single view: the root itself is the divider, so no child
 * lookup is needed.
 */
package com.rentatro.inc.lifeatwork.databinding;

import android.view.View;

import androidx.annotation.NonNull;

public final class CustomDividerBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final View divider;

  private CustomDividerBinding(@NonNull View rootView, @NonNull View divider) {
    this.rootView = rootView;
    this.divider = divider;
  }

  @NonNull
  public static CustomDividerBinding bind(@NonNull View rootView) {
    // This is checked explicitly even though the parameter is annotated @NonNull. A null argument
    // gives a NullPointerException with the message rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root and divider fields point at the same object.
    View divider = rootView;

    return new CustomDividerBinding(rootView, divider);
  }
}
