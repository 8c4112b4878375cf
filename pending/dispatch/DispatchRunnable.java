/*
 * Packages one object with a numeric case so it can be passed around as a plain Runnable and later
 * handed to a single static method. The constructor stores both values, and run() reads them on
 * whichever thread executes it. No other state is kept, so an instance can run more than once and
 * repeats the same call each time. The cast in each case decides which object type a selector
 * accepts, so the creator must pair them correctly.
 */
package dispatch;

import androidx.lifecycle.ProcessLifecycleOwner;

import com.rentatro.inc.lifeatwork.common.base.BaseActivity;
import com.rentatro.inc.lifeatwork.common.utils.jwttoken.KeyManager;
import com.rentatro.inc.lifeatwork.common.utils.progress.ProgressBarUtils;
import com.rentatro.inc.lifeatwork.common.view.CustomPDFScrollView;
import com.rentatro.inc.lifeatwork.modules.home.JavaScriptInterface;
import com.rentatro.inc.lifeatwork.modules.idcard.cardhistory.CardListFragment;
import com.rentatro.inc.lifeatwork.modules.idcard.cardhistory.CardListFragment$onClickDelete$1;
import com.rentatro.inc.lifeatwork.modules.landing.MainActivity;
import com.rentatro.inc.lifeatwork.modules.launcher.SplashScreen;
import com.rentatro.inc.lifeatwork.modules.evdedex.EvdeDexChatActivity;
import com.rentatro.inc.lifeatwork.modules.registration.registrationoptions.RegistrationOptionsActivity;
import com.rentatro.inc.lifeatwork.modules.settings.SettingsFragment;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.WorkInitializer;
import com.google.firebase.installations.FirebaseInstallations;
import com.evdedex.infra.database.DataBaseCommand;
import com.evdedex.infra.messaging_ui.ConversationActivity;
import com.evdedex.infra.messaging_ui.fragment.SecuredFormFragment;
import com.evdedex.infra.messaging_ui.uicomponents.inlinemessages.OffHours;
import com.evdedex.infra.network.http.HttpHandler;
import com.evdedex.infra.network.http.request.HttpRequest;
import com.evdedex.infra.utils.FileUtils;
import com.evdedex.messaging.commands.InitAmsSessionCommand;
import com.evdedex.messaging.commands.QueryMessagesUMSCommand;
import com.evdedex.messaging.model.AmsMessages;
import com.evdedex.messaging.network.http.QueryMessagesINCACommand;
import com.evdedex.monitoring.connection.tasks.CSDSTask;
import com.evdedex.monitoring.connection.tasks.CSDSTask$execute$1;

import java.io.File;
import java.util.ArrayList;

/**
 * Lambda-style runnable that passes {@code target} to the static helper chosen by {@code selector}.
 */
public final class DispatchRunnable implements Runnable {
  /**
   * Typed as Object because each case casts it to a different class. A mismatched pair throws
   * ClassCastException when run() executes, not at construction.
   */
  public final Object target;
  /**
   * Chooses the case in run(); values with no case of their own, such as 0, 14 or any number above
   * 25, take the default branch.
   */
  public final int selector;

  public DispatchRunnable(Object target, int selector) {
    this.selector = selector;
    this.target = target;
  }

  @Override
  public final void run() {
    // Arrow cases do not fall through, so exactly one call is made per run.
    switch (this.selector) {
      case 1 -> ProcessLifecycleOwner.a((ProcessLifecycleOwner)this.target);
      case 2 -> BaseActivity.redirectToSplashOnLogout((BaseActivity)this.target);
      case 3 -> ProgressBarUtils.runProgressTask((ProgressBarUtils)this.target);
      case 4 -> CustomPDFScrollView.runScrollTask((CustomPDFScrollView)this.target);
      case 5 -> JavaScriptInterface.runPrintEvent((JavaScriptInterface)this.target);
      case 6 -> CardListFragment.clearTempImageFiles((CardListFragment)this.target);
      // Unlike the neighbouring cases, target here is the list itself rather than an owning
      // object.
      case 7 -> CardListFragment$onClickDelete$1.deleteImageFiles((ArrayList)this.target);
      case 8 -> MainActivity.resetExitCounter((MainActivity)this.target);
      case 9 -> SplashScreen.proceedFromSplash((SplashScreen)this.target);
      case 10 -> EvdeDexChatActivity.finishActivity((EvdeDexChatActivity)this.target);
      // The target is a KeyManager, although the method belongs to RegistrationOptionsActivity.
      case 11 -> RegistrationOptionsActivity.runGenerateKey((KeyManager)this.target);
      case 12 -> SettingsFragment.resetCalledFlag((SettingsFragment)this.target);
      case 13 -> WorkInitializer.b((WorkInitializer)this.target);
      case 15 -> FirebaseInstallations.b((FirebaseInstallations)this.target);
      case 16 -> DataBaseCommand.b((DataBaseCommand)this.target);
      case 17 -> ConversationActivity.i((ConversationActivity)this.target);
      case 18 -> SecuredFormFragment.d((SecuredFormFragment)this.target);
      case 19 -> OffHours.a((OffHours)this.target);
      // Here target is the request being handled, not the handler.
      case 20 -> HttpHandler.a((HttpRequest)this.target);
      case 21 -> FileUtils.a((File)this.target);
      case 22 -> InitAmsSessionCommand.a((InitAmsSessionCommand)this.target);
      case 23 -> QueryMessagesUMSCommand.c((QueryMessagesUMSCommand)this.target);
      case 24 -> AmsMessages.s((AmsMessages)this.target);
      case 25 -> QueryMessagesINCACommand.a((QueryMessagesINCACommand)this.target);
      // Reached by every unmatched selector, so target must then be a CSDSTask.
      default -> CSDSTask$execute$1.b((CSDSTask)this.target);
    }
  }
}
