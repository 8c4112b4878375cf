/*
 * Implements nine callback interfaces in one class so a single instance, configured only by an
 * integer, can be registered wherever one of them is expected. Each method reads the same selector
 * but interprets it separately: a() uses 2 to 4, apply() uses 6, then() uses 7 and onResult() uses
 * 0 and 1, with other values falling to each method's default. onActivityResult and onCloseMenu
 * ignore the selector.
 */
package messaging;

import android.content.Context;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import com.rentatro.inc.lifeatwork.modules.idcard.cardhistory.CardListFragment;
import com.google.android.datatransport.Transformer;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.android.material.textfield.TextInputLayout;
import com.google.firebase.FirebaseAppLifecycleListener;
import com.google.firebase.FirebaseCommonRegistrar;
import com.google.firebase.crashlytics.internal.model.CrashlyticsReport;
import com.google.firebase.crashlytics.internal.send.DataTransportCrashlyticsReportSender;
import com.google.firebase.messaging.FcmBroadcastProcessor;
import com.google.firebase.messaging.reporting.MessagingClientEventExtension;
import com.google.firebase.platforminfo.LibraryVersionComponent;
import com.evdedex.infra.database.DataBaseCommand;
import com.evdedex.infra.network.socket.IdleQueueHandler;
import com.evdedex.infra.ui.view.uicomponents.BaseEnterMessage;
import com.evdedex.infra.ui.view.uicomponents.ICloseMenuListener;
import com.evdedex.messaging.Messaging;

/**
 * Lambda-style adapter for several callback types; {@code selector} picks the target within each callback.
 */
public final class MultiCallbackAdapter implements DataBaseCommand.QueryCallback, ActivityResultCallback, TextInputLayout.LengthCounter, LibraryVersionComponent.VersionExtractor, Transformer, Continuation, FirebaseAppLifecycleListener, IdleQueueHandler, ICloseMenuListener {
  /**
   * The same number is read by four of the methods. For example, selector 6 sends apply() to the
   * Crashlytics sender, while onResult() on that same instance would take its default branch.
   */
  public final int selector;

  public MultiCallbackAdapter(int selector) {
    this.selector = selector;
  }

  public String a(Object value) {
    return switch (this.selector) {
      case 2 -> FirebaseCommonRegistrar.b((Context) value);
      case 3 -> FirebaseCommonRegistrar.c((Context) value);
      case 4 -> FirebaseCommonRegistrar.d((Context) value);
      default -> FirebaseCommonRegistrar.a((Context) value);
    };
  }

  @Override
  public Object apply(Object value) {
    return switch (this.selector) {
      case 6 -> DataTransportCrashlyticsReportSender.a((CrashlyticsReport) value);
      // The default case casts value to MessagingClientEventExtension and returns its byte array.
      default -> ((MessagingClientEventExtension) value).toByteArray();
    };
  }

  @Override
  public void onActivityResult(Object result) {
    CardListFragment.handleActivityResultLaunch((ActivityResult) result);
  }

  @Override
  public void onCloseMenu() {
    BaseEnterMessage.b();
  }

  @Override
  public void onResult(Object value) {
    // The cast happens before the switch, so a non-Integer result throws whatever the selector,
    // while a null result passes the cast unchanged.
    Integer result = (Integer) value;
    switch (this.selector) {
      case 0:
        Messaging.b(result);
        break;
      case 1:
        Messaging.a(result);
        break;
      default:
        Messaging.c(result);
    }
  }

  @Override
  public Object then(Task task) {
    return switch (this.selector) {
      case 7 -> FcmBroadcastProcessor.d(task);
      default -> FcmBroadcastProcessor.c(task);
    };
  }
}
