package components;

import com.google.firebase.components.Component;
import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.ComponentFactory;

/**
 * Lambda-style factory that creates a component through the {@link Component} helper chosen by {@code selector}.
 */
public final class ComponentCreator implements ComponentFactory {
  public final Object target;

  public final int selector;

  /**
   * The target is kept untyped and handed to the helper unchanged, with no cast here.
   */
  public ComponentCreator(Object target, int selector) {
    this.selector = selector;
    this.target = target;
  }

  @Override
  public final Object create(ComponentContainer container) {
    // Selector 0 uses one helper, and every other value uses the second one.
    return switch (this.selector) {
      case 0 -> Component.a(this.target, container);
      default -> Component.b(this.target, container);
    };
  }
}
