/*
 * Defers one of two calls behind Provider.get(). Which call runs is set by the constructor
 * overload rather than by a caller-supplied number, so the selector and the type stored in value
 * always match.
 */
package firebase;

import android.content.Context;

import com.google.firebase.FirebaseApp;
import com.google.firebase.heartbeatinfo.DefaultHeartBeatController;
import com.google.firebase.inject.Provider;

/**
 * Lambda-style provider; the constructor used decides which value {@link #get()} produces.
 */
public final class HeartBeatProvider implements Provider {
  public final Object value;

  public final Context context;

  /**
   * Set only by the constructors: 0 pairs with a FirebaseApp and 1 with a String.
   */
  public final int selector;

  public HeartBeatProvider(final FirebaseApp value, final Context context) {
    this.selector = 0;
    this.value = value;
    this.context = context;
  }

  public HeartBeatProvider(final Context context, final String value) {
    this.selector = 1;
    this.context = context;
    this.value = value;
  }

  @Override
  public final Object get() {
    return switch (this.selector) {
      case 0 -> FirebaseApp.b((FirebaseApp) this.value, this.context);
      default -> DefaultHeartBeatController.c(this.context, (String) this.value);
    };
  }
}
