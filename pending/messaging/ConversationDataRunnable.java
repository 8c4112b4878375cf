/*
 * Captures an events proxy and a conversation data object so one of two EvdeDexEventsProxy static
 * calls can run later as a Runnable. Each call takes the proxy first and the data second.
 */
package messaging;

import com.evdedex.api.sdk.LPConversationData;
import com.evdedex.messaging.EvdeDexEventsProxy;

/**
 * Lambda-style runnable that passes {@code data} to the {@link EvdeDexEventsProxy} call chosen by {@code selector}.
 */
public final class ConversationDataRunnable implements Runnable {
  public final LPConversationData data;

  public final EvdeDexEventsProxy proxy;

  public final int selector;

  public ConversationDataRunnable(EvdeDexEventsProxy proxy, LPConversationData data,
      int selector) {
    this.selector = selector;
    this.proxy = proxy;
    this.data = data;
  }

  @Override
  public final void run() {
    // Selector 0 calls s; any other value calls c.
    switch (this.selector) {
      case 0: {
        EvdeDexEventsProxy.s(this.proxy, this.data);
      } break;
      default: {
        EvdeDexEventsProxy.c(this.proxy, this.data);
      }
    }
  }
}
