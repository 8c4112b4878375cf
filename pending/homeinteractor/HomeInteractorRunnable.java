/*
 * Captures an interactor, a cookies model and a token so one of three HomeInteractorGold static
 * calls can run later as a Runnable. All three calls receive the same three values in the same
 * order and differ only in the method called.
 */
package homeinteractor;

import com.rentatro.inc.lifeatwork.entities.common.CookiesModel;
import com.rentatro.inc.lifeatwork.modules.home.nexgen.HomeInteractorGold;

/**
 * Lambda-style runnable that runs the {@link HomeInteractorGold} call chosen by {@code selector}.
 */
public final class HomeInteractorRunnable implements Runnable {
  public final HomeInteractorGold interactor;

  public final CookiesModel cookies;

  public final String token;

  /**
   * 0 runs the health snapshot call, 1 the AE details call, and anything else the pension summary
   * call.
   */
  public final int selector;

  public HomeInteractorRunnable(HomeInteractorGold interactor, CookiesModel cookies, String token,
      int selector) {
    this.selector = selector;
    this.interactor = interactor;
    this.cookies = cookies;
    this.token = token;
  }

  @Override
  public final void run() {
    switch (this.selector) {
      case 0 -> {
        HomeInteractorGold.runHealthSnapshot(this.interactor, this.cookies, this.token);
      }
      case 1 -> {
        HomeInteractorGold.runAEDetailsService(this.interactor, this.cookies, this.token);
      }
      default -> {
        HomeInteractorGold.runPensionSummaryGold(this.interactor, this.cookies, this.token);
      }
    }
  }
}
