/*
 * Wraps the lp_appointment_calendar_week_layout layout, whose root LinearLayout is itself the
 * weekDaysLayout, so inflate only creates the view and bind only casts it.
 */
package com.evdedex.lpappointmentscheduler.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.evdedex.lpappointmentscheduler.R;

public final class LpAppointmentCalendarWeekLayoutBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout weekDaysLayout;

  private LpAppointmentCalendarWeekLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout weekDaysLayout) {
    this.rootView = rootView;
    this.weekDaysLayout = weekDaysLayout;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LpAppointmentCalendarWeekLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and no attachment, so the root is created detached and without layout
    // params from any parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LpAppointmentCalendarWeekLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.lp_appointment_calendar_week_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LpAppointmentCalendarWeekLayoutBinding bind(@NonNull View rootView) {
    // Checks the annotated precondition at runtime so a null argument fails with a clear message
    // before the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Both fields end up referring to the same LinearLayout object; a root of another type throws
    // ClassCastException.
    LinearLayout weekDaysLayout = (LinearLayout) rootView;

    return new LpAppointmentCalendarWeekLayoutBinding((LinearLayout) rootView, weekDaysLayout);
  }
}
