/*
 * Adapts one AnalyticsDeferredProxy to three callback interfaces, so the same proxy can be
 * registered as a breadcrumb source, an analytics event logger and a deferred-provider handler.
 * Each callback passes the stored proxy as the first argument to a static method on
 * AnalyticsDeferredProxy, followed by the callback's own arguments unchanged.
 */
package app.crashlytics.bridge;

import android.os.Bundle;

import com.google.firebase.crashlytics.AnalyticsDeferredProxy;
import com.google.firebase.crashlytics.internal.analytics.AnalyticsEventLogger;
import com.google.firebase.crashlytics.internal.breadcrumbs.BreadcrumbHandler;
import com.google.firebase.crashlytics.internal.breadcrumbs.BreadcrumbSource;
import com.google.firebase.inject.Deferred;
import com.google.firebase.inject.Provider;

/**
 * Forwards breadcrumb, analytics and deferred-provider calls to the AnalyticsDeferredProxy.
 */
public final class AnalyticsBridge
implements BreadcrumbSource,
AnalyticsEventLogger,
Deferred.DeferredHandler {
    /**
     * Shared by all three callbacks, so every call routes to this same instance.
     */
    public final AnalyticsDeferredProxy proxy;

    public AnalyticsBridge(AnalyticsDeferredProxy analyticsDeferredProxy) {
        this.proxy = analyticsDeferredProxy;
    }

    @Override
    public final void handle(Provider provider) {
        AnalyticsDeferredProxy.a(this.proxy, provider);
    }

    @Override
    public final void logEvent(String name, Bundle params) {
        AnalyticsDeferredProxy.b(this.proxy, name, params);
    }

    @Override
    public final void registerBreadcrumbHandler(BreadcrumbHandler breadcrumbHandler) {
        AnalyticsDeferredProxy.c(this.proxy, breadcrumbHandler);
    }
}
