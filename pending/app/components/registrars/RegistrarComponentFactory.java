/*
 * Builds Firebase components through one class: each instance keeps an integer kind, and create
 * passes the given ComponentContainer to a fixed static method on a registrar class chosen by that
 * kind. Kinds 0 to 3 go to ExecutorsRegistrar, 4 to TransportRegistrar, 5 to
 * FirebaseInstallationsRegistrar, 6 to FirebaseMessagingRegistrar, 7 to DefaultUserAgentPublisher,
 * and 8 to 12 to FirebaseSessionsRegistrar.
 */
package app.components.registrars;

import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.ComponentFactory;
import com.google.firebase.concurrent.ExecutorsRegistrar;
import com.google.firebase.datatransport.TransportRegistrar;
import com.google.firebase.installations.FirebaseInstallationsRegistrar;
import com.google.firebase.messaging.FirebaseMessagingRegistrar;
import com.google.firebase.platforminfo.DefaultUserAgentPublisher;
import com.google.firebase.sessions.FirebaseSessionsRegistrar;

/**
 * Component factory that delegates to the registrar selected by {@code kind}.
 */
public final class RegistrarComponentFactory
implements ComponentFactory {
    /**
     * Fixed at construction and read only by create, so one instance always builds the same kind
     * of component.
     */
    public final int kind;

    public RegistrarComponentFactory(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object create(ComponentContainer componentContainer) {
        switch (this.kind) {
            // Any kind not listed below, such as 13 or -1, lands here, so an unlisted kind yields
            // the result of FirebaseSessionsRegistrar.a instead of an error.
            default: {
                return FirebaseSessionsRegistrar.a(componentContainer);
            }
            case 12: {
                return FirebaseSessionsRegistrar.c(componentContainer);
            }
            case 11: {
                return FirebaseSessionsRegistrar.f(componentContainer);
            }
            case 10: {
                return FirebaseSessionsRegistrar.d(componentContainer);
            }
            case 9: {
                return FirebaseSessionsRegistrar.b(componentContainer);
            }
            case 8: {
                return FirebaseSessionsRegistrar.e(componentContainer);
            }
            case 7: {
                return DefaultUserAgentPublisher.a(componentContainer);
            }
            case 6: {
                return FirebaseMessagingRegistrar.a(componentContainer);
            }
            case 5: {
                return FirebaseInstallationsRegistrar.a(componentContainer);
            }
            case 4: {
                return TransportRegistrar.a(componentContainer);
            }
            case 3: {
                return ExecutorsRegistrar.e(componentContainer);
            }
            case 2: {
                return ExecutorsRegistrar.f(componentContainer);
            }
            case 1: {
                return ExecutorsRegistrar.a(componentContainer);
            }
            // Case 0 has no body and falls out of the switch to the return below, which is the
            // only path to ExecutorsRegistrar.h.
            case 0: 
        }
        return ExecutorsRegistrar.h(componentContainer);
    }
}
