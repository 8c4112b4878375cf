/*
 * Wraps a deferred call behind Provider.get(), letting the caller decide when the value is built.
 * The constructor fixes both the argument and the selector. Every get() makes the call afresh,
 * because nothing is cached here.
 */
package components;

import com.google.firebase.FirebaseApp;
import com.google.firebase.components.ComponentDiscovery;
import com.google.firebase.components.ComponentRegistrar;
import com.google.firebase.components.ComponentRuntime;
import com.google.firebase.inject.Provider;
import com.google.firebase.installations.FirebaseInstallations;

/**
 * Lambda-style provider that produces its value through the helper chosen by {@code selector}.
 */
public final class ComponentProvider implements Provider {
  public final Object target;

  public final int selector;

  public ComponentProvider(Object target, int selector) {
    this.selector = selector;
    this.target = target;
  }

  @Override
  public final Object get() {
    // Selector 0 expects a String target and 1 a ComponentRegistrar; any other value casts target
    // to FirebaseApp.
    return switch (this.selector) {
      case 0 -> ComponentDiscovery.a((String) this.target);
      case 1 -> ComponentRuntime.Builder.a((ComponentRegistrar) this.target);
      default -> FirebaseInstallations.a((FirebaseApp) this.target);
    };
  }
}
