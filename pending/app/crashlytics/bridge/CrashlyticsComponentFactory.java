/*
 * Builds a component from a stored target object, choosing by kind: 0 calls CrashlyticsRegistrar.a
 * with the target cast to CrashlyticsRegistrar, and any other value calls
 * DefaultHeartBeatController.d with the target cast to Qualified.
 */
package app.crashlytics.bridge;

import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.ComponentFactory;
import com.google.firebase.components.Qualified;
import com.google.firebase.crashlytics.CrashlyticsRegistrar;
import com.google.firebase.heartbeatinfo.DefaultHeartBeatController;

/**
 * Component factory that delegates to the creator selected by {@code kind}.
 */
public final class CrashlyticsComponentFactory
implements ComponentFactory {
    public final int kind;
    /**
     * Its runtime type must match kind; a mismatched pair throws ClassCastException when create
     * runs, not at construction.
     */
    public final Object target;

    public CrashlyticsComponentFactory(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object create(ComponentContainer componentContainer) {
        switch (this.kind) {
            default: {
                return DefaultHeartBeatController.d((Qualified)this.target, componentContainer);
            }
            case 0: 
        }
        return CrashlyticsRegistrar.a((CrashlyticsRegistrar)this.target, componentContainer);
    }
}
