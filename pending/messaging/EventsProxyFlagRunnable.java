/*
 * Captures an events proxy and a boolean so one of three EvdeDexEventsProxy static calls can run
 * later as a Runnable. The flag is fixed when the instance is built and is passed unchanged on
 * each run.
 */
package messaging;

import com.evdedex.messaging.EvdeDexEventsProxy;

/**
 * Lambda-style runnable that passes {@code flag} to the {@link EvdeDexEventsProxy} call chosen by {@code selector}.
 */
public final class EventsProxyFlagRunnable implements Runnable {
  public final boolean flag;

  public final EvdeDexEventsProxy proxy;

  public final int selector;

  public EventsProxyFlagRunnable(EvdeDexEventsProxy proxy, boolean flag, int selector) {
    this.selector = selector;
    this.proxy = proxy;
    this.flag = flag;
  }

  @Override
  public final void run() {
    // 0 calls o, 1 calls n, and any other value calls g.
    switch (this.selector) {
      case 0: {
        EvdeDexEventsProxy.o(this.proxy, this.flag);
      } break;
      case 1: {
        EvdeDexEventsProxy.n(this.proxy, this.flag);
      } break;
      default: {
        EvdeDexEventsProxy.g(this.proxy, this.flag);
      }
    }
  }
}
