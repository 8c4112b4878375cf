/*
 * Bridges breadcrumb strings into Crashlytics: each string passed to a goes unchanged to
 * CrashlyticsCore.log on the core given at construction.
 */
package app.crash;

import com.google.firebase.crashlytics.internal.breadcrumbs.BreadcrumbHandler;
import com.google.firebase.crashlytics.internal.common.CrashlyticsCore;

public final class CrashlyticsBreadcrumbHandler implements BreadcrumbHandler {
    public final CrashlyticsCore crashlyticsCore;

    public CrashlyticsBreadcrumbHandler(CrashlyticsCore crashlyticsCore) {
        this.crashlyticsCore = crashlyticsCore;
    }

    public final void a(String str) {
        crashlyticsCore.log(str);
    }
}
