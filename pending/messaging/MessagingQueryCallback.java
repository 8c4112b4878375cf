package messaging;

import com.evdedex.infra.database.DataBaseCommand;
import com.evdedex.messaging.Messaging;

/**
 * Lambda-style query callback that passes its integer result to the {@link Messaging} call chosen by {@code selector}.
 */
public final class MessagingQueryCallback implements DataBaseCommand.QueryCallback {
  public final String identifier;

  public final Messaging messaging;

  public final int selector;

  /**
   * The messaging instance and identifier are fixed at construction; only the query result changes
   * between calls.
   */
  public MessagingQueryCallback(Messaging messaging, String identifier, int selector) {
    this.selector = selector;
    this.messaging = messaging;
    this.identifier = identifier;
  }

  @Override
  public final void onResult(Object it) {
    // Selector 0 takes the first call; any other value takes the second, and both receive the
    // result cast to Integer.
    switch (this.selector) {
      case 0: {
        Messaging.e(this.messaging, this.identifier, (Integer) it);
      } break;
      default: {
        Messaging.f(this.messaging, this.identifier, (Integer) it);
      }
    }
  }
}
