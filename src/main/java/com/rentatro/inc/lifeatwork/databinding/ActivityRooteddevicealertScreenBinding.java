/*
 * Binds the activity_rooteddevicealert_screen layout: a RelativeLayout root with one required
 * CMButton child found by R.id.button_Exit. inflate builds the tree and calls bind. bind either
 * returns a binding holding the root and the button, or throws a NullPointerException naming the
 * id when the button is absent.
 */
package com.rentatro.inc.lifeatwork.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.rentatro.apollo.ui.CMButton;
import com.rentatro.inc.lifeatwork.R;

public final class ActivityRooteddevicealertScreenBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CMButton buttonExit;

  private ActivityRooteddevicealertScreenBinding(@NonNull RelativeLayout rootView,
      @NonNull CMButton buttonExit) {
    this.rootView = rootView;
    this.buttonExit = buttonExit;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRooteddevicealertScreenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRooteddevicealertScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_rooteddevicealert_screen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRooteddevicealertScreenBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.button_Exit;
      // The generic lookup result is cast to CMButton here, so a view with this id of another
      // class throws ClassCastException.
      CMButton buttonExit = ViewBindings.findChildViewById(rootView, id);
      if (buttonExit == null) {
        break missingId;
      }

      // The cast requires the layout's root element to be a RelativeLayout.
      return new ActivityRooteddevicealertScreenBinding((RelativeLayout) rootView, buttonExit);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
