package messaging;

import com.evdedex.messaging.EvdeDexEventsProxy;
import com.evdedex.messaging.model.AgentData;

/**
 * Lambda-style runnable that passes {@code agent} to the {@link EvdeDexEventsProxy} call chosen by {@code selector}.
 */
public final class AgentDataRunnable implements Runnable {
  public final AgentData agent;

  public final EvdeDexEventsProxy proxy;

  public final int selector;

  /**
   * The agent data is passed unchanged to the chosen call.
   */
  public AgentDataRunnable(EvdeDexEventsProxy proxy, AgentData agent, int selector) {
    this.selector = selector;
    this.proxy = proxy;
    this.agent = agent;
  }

  @Override
  public final void run() {
    // Only selector 0 is explicit; every other value runs the second proxy call.
    switch (this.selector) {
      case 0: {
        EvdeDexEventsProxy.r(this.proxy, this.agent);
      } break;
      default: {
        EvdeDexEventsProxy.q(this.proxy, this.agent);
      }
    }
  }
}
