/*
 * Binds the activity_main layout, whose root is a ConstraintLayout, to typed fields for a bottom
 * navigation bar, a FrameLayout container, a plain View and an included header. Both inflate
 * methods build the tree and pass its root to bind. bind looks each child up by id and throws,
 * naming the first one missing. The header's view goes on to ToolbarHeaderBinding.bind, so that
 * binding's own required views are resolved as well.
 */
package com.rentatro.inc.lifeatwork.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.rentatro.inc.lifeatwork.R;
import com.google.android.material.bottomnavigation.BottomNavigationView;

public final class ActivityMainBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same object as rootView: bind casts the root itself instead of looking it up, because child
   * lookups search only beneath the root.
   */
  @NonNull
  public final ConstraintLayout activityMain;

  @NonNull
  public final BottomNavigationView bottomNavigation;

  @NonNull
  public final FrameLayout container;

  /**
   * Nested binding for the included header, giving typed access to its views through this object.
   */
  @NonNull
  public final ToolbarHeaderBinding headerLayout;

  @NonNull
  public final View view;

  private ActivityMainBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout activityMain, @NonNull BottomNavigationView bottomNavigation,
      @NonNull FrameLayout container, @NonNull ToolbarHeaderBinding headerLayout,
      @NonNull View view) {
    this.rootView = rootView;
    this.activityMain = activityMain;
    this.bottomNavigation = bottomNavigation;
    this.container = container;
    this.headerLayout = headerLayout;
    this.view = view;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is the layout root and bind's ConstraintLayout
    // cast applies to it rather than to parent.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      ConstraintLayout activityMain = (ConstraintLayout) rootView;

      id = R.id.bottom_navigation;
      BottomNavigationView bottomNavigation = ViewBindings.findChildViewById(rootView, id);
      if (bottomNavigation == null) {
        break missingId;
      }

      id = R.id.container;
      FrameLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.header_layout;
      View headerLayout = ViewBindings.findChildViewById(rootView, id);
      if (headerLayout == null) {
        break missingId;
      }
      // Nested bind throws its own exception if the header lacks a view it requires, before the
      // check for R.id.view below runs.
      ToolbarHeaderBinding binding_headerLayout = ToolbarHeaderBinding.bind(headerLayout);

      id = R.id.view;
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      return new ActivityMainBinding((ConstraintLayout) rootView, activityMain, bottomNavigation,
          container, binding_headerLayout, view);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
