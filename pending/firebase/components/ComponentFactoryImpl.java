/*
 * Acts as a Firebase ComponentFactory whose create call is delegated, with the stored name and
 * object, to LibraryVersionComponent or ComponentMonitor depending on bindId. The container that
 * the component runtime passes in is forwarded unchanged.
 */
package firebase.components;

import com.google.firebase.components.Component;
import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.ComponentFactory;
import com.google.firebase.platforminfo.LibraryVersionComponent;
import com.google.firebase.tracing.ComponentMonitor;

public final class ComponentFactoryImpl implements ComponentFactory {
    public final int bindId;
    public final String name;
    public final Object object;

    public ComponentFactoryImpl(Object object, String name, int bindId) {
        this.bindId = bindId;
        this.name = name;
        this.object = object;
    }

    @Override
    public final Object create(ComponentContainer componentContainer) {
        // object must be a VersionExtractor when bindId is 0 and a Component otherwise; a mismatch
        // shows up as ClassCastException only when create runs.
        switch (bindId) {
            case 0:
                return LibraryVersionComponent.a(name, (LibraryVersionComponent.VersionExtractor) object, componentContainer);
        }

        return ComponentMonitor.a(name, (Component) object, componentContainer);
    }
}
