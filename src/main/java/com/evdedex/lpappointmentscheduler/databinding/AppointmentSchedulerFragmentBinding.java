/*
 * Holds typed references to the views of the appointment_scheduler_fragment layout, whose
 * ConstraintLayout root also serves as appointmentSchedulerView. inflate creates the view tree and
 * hands it to bind; bind resolves each child by id in a fixed order and returns a complete
 * binding, or throws a NullPointerException naming the first id it could not resolve. Callers keep
 * the returned object and reach the list, week views, header texts, close and confirm buttons
 * through its public fields, with getRoot supplying the view to display.
 */
package com.evdedex.lpappointmentscheduler.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.evdedex.lpappointmentscheduler.R;
import com.evdedex.lpappointmentscheduler.views.CustomButton;
import com.evdedex.lpappointmentscheduler.views.CustomTextView;
import com.evdedex.lpappointmentscheduler.views.LPAppointmentWeekDayView;
import com.evdedex.lpappointmentscheduler.views.LPAppointmentWeekView;

public final class AppointmentSchedulerFragmentBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView appointmentList;

  @NonNull
  public final ConstraintLayout appointmentSchedulerHeader;

  @NonNull
  public final ConstraintLayout appointmentSchedulerView;

  @NonNull
  public final LPAppointmentWeekView appointmentWeekView;

  @NonNull
  public final CustomButton buttonConfirm;

  @NonNull
  public final ImageView closeButton;

  /**
   * Typed as plain View, so bind accepts any view class under the divider id.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final CustomTextView headerDate;

  @NonNull
  public final CustomTextView headerTitle;

  @NonNull
  public final CustomTextView weekDateView;

  @NonNull
  public final LPAppointmentWeekDayView weekView;

  /**
   * Private; only bind calls it, after every lookup has succeeded, so no field is ever null.
   */
  private AppointmentSchedulerFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView appointmentList,
      @NonNull ConstraintLayout appointmentSchedulerHeader,
      @NonNull ConstraintLayout appointmentSchedulerView,
      @NonNull LPAppointmentWeekView appointmentWeekView, @NonNull CustomButton buttonConfirm,
      @NonNull ImageView closeButton, @NonNull View divider, @NonNull CustomTextView headerDate,
      @NonNull CustomTextView headerTitle, @NonNull CustomTextView weekDateView,
      @NonNull LPAppointmentWeekDayView weekView) {
    this.rootView = rootView;
    this.appointmentList = appointmentList;
    this.appointmentSchedulerHeader = appointmentSchedulerHeader;
    this.appointmentSchedulerView = appointmentSchedulerView;
    this.appointmentWeekView = appointmentWeekView;
    this.buttonConfirm = buttonConfirm;
    this.closeButton = closeButton;
    this.divider = divider;
    this.headerDate = headerDate;
    this.headerTitle = headerTitle;
    this.weekDateView = weekDateView;
    this.weekView = weekView;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AppointmentSchedulerFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is passed as false so the inflater only borrows parent for layout params; the
    // addView below attaches on request, which needs a non-null parent.
    View root = inflater.inflate(R.layout.appointment_scheduler_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AppointmentSchedulerFragmentBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Lookups run in the order written and stop at the first null; id is assigned before each one
    // so that, after a break, it holds the id that failed. For example, a layout lacking
    // closeButton ends here with id equal to R.id.closeButton, and divider through weekView are
    // never searched.
    missingId: {
      // The resource id uses the underscore name appointment_list while the field is
      // appointmentList; renaming the id in the layout means updating this line.
      id = R.id.appointment_list;
      RecyclerView appointmentList = rootView.findViewById(id);
      if (appointmentList == null) {
        break missingId;
      }

      id = R.id.appointmentSchedulerHeader;
      ConstraintLayout appointmentSchedulerHeader = rootView.findViewById(id);
      if (appointmentSchedulerHeader == null) {
        break missingId;
      }

      // The root is cast rather than searched, so a root of another type throws ClassCastException
      // here instead of the NullPointerException below.
      ConstraintLayout appointmentSchedulerView = (ConstraintLayout) rootView;

      id = R.id.appointmentWeekView;
      LPAppointmentWeekView appointmentWeekView = rootView.findViewById(id);
      if (appointmentWeekView == null) {
        break missingId;
      }

      id = R.id.buttonConfirm;
      CustomButton buttonConfirm = rootView.findViewById(id);
      if (buttonConfirm == null) {
        break missingId;
      }

      id = R.id.closeButton;
      ImageView closeButton = rootView.findViewById(id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = rootView.findViewById(id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.headerDate;
      CustomTextView headerDate = rootView.findViewById(id);
      if (headerDate == null) {
        break missingId;
      }

      id = R.id.headerTitle;
      CustomTextView headerTitle = rootView.findViewById(id);
      if (headerTitle == null) {
        break missingId;
      }

      id = R.id.weekDateView;
      CustomTextView weekDateView = rootView.findViewById(id);
      if (weekDateView == null) {
        break missingId;
      }

      id = R.id.weekView;
      LPAppointmentWeekDayView weekView = rootView.findViewById(id);
      if (weekView == null) {
        break missingId;
      }

      return new AppointmentSchedulerFragmentBinding((ConstraintLayout) rootView, appointmentList,
          appointmentSchedulerHeader, appointmentSchedulerView, appointmentWeekView, buttonConfirm,
          closeButton, divider, headerDate, headerTitle, weekDateView, weekView);
    }
    // The resource name of the failed id goes into the message so the missing view can be
    // identified from the exception alone.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
