/*
 * Captures only an events proxy so one of eight no-argument EvdeDexEventsProxy static calls can
 * run later as a Runnable. With no other captured data, the selector alone decides the call.
 */
package messaging;

import com.evdedex.messaging.EvdeDexEventsProxy;

/**
 * Lambda-style runnable that runs the {@link EvdeDexEventsProxy} call chosen by {@code selector}.
 */
public final class EventsProxyRunnable implements Runnable {
  public final EvdeDexEventsProxy proxy;

  public final int selector;

  public EventsProxyRunnable(EvdeDexEventsProxy proxy, int selector) {
    this.selector = selector;
    this.proxy = proxy;
  }

  @Override
  public final void run() {
    // Each case ends in break, so only one call runs. Selectors 0 to 6 map to l, u, h, d, p, m and
    // i, and any other value, including negatives, reaches j.
    switch (this.selector) {
      case 0: {
        EvdeDexEventsProxy.l(this.proxy);
      } break;
      case 1: {
        EvdeDexEventsProxy.u(this.proxy);
      } break;
      case 2: {
        EvdeDexEventsProxy.h(this.proxy);
      } break;
      case 3: {
        EvdeDexEventsProxy.d(this.proxy);
      } break;
      case 4: {
        EvdeDexEventsProxy.p(this.proxy);
      } break;
      case 5: {
        EvdeDexEventsProxy.m(this.proxy);
      } break;
      case 6: {
        EvdeDexEventsProxy.i(this.proxy);
      } break;
      default: {
        EvdeDexEventsProxy.j(this.proxy);
      }
    }
  }
}
