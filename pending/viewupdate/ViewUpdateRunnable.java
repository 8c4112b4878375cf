/*
 * Captures a target object and an int so one of four static helpers can run later as a Runnable.
 * Each helper takes the target first and the int second, and the selector fixes which class the
 * target must be.
 */
package viewupdate;

import androidx.core.content.res.ResourcesCompat;

import com.google.android.material.sidesheet.SideSheetBehavior;
import com.evdedex.messaging.background.FileSharingManager;
import com.evdedex.messaging.commands.pusher.GetUnreadMessagesCountCommand;

/**
 * Lambda-style runnable that passes {@code target} and {@code value} to the helper chosen by {@code selector}.
 */
public final class ViewUpdateRunnable implements Runnable {
  /**
   * Passed unchanged as the second argument in every case.
   */
  public final int value;

  public final Object target;

  public final int selector;

  public ViewUpdateRunnable(Object target, int value, int selector) {
    this.selector = selector;
    this.target = target;
    this.value = value;
  }

  @Override
  public final void run() {
    // Selectors 0, 1 and 2 need a FontCallback, a SideSheetBehavior and a FileSharingManager; any
    // other value casts target to GetUnreadMessagesCountCommand.
    switch (this.selector) {
      case 0: {
        ResourcesCompat.FontCallback.a((ResourcesCompat.FontCallback)this.target, this.value);
      } break;
      case 1: {
        SideSheetBehavior.b((SideSheetBehavior)this.target, this.value);
      } break;
      case 2: {
        FileSharingManager.d((FileSharingManager)this.target, this.value);
      } break;
      default: {
        GetUnreadMessagesCountCommand.b((GetUnreadMessagesCountCommand)this.target, this.value);
      }
    }
  }
}
