/*
 * Supplies an OnReceiveContentViewBehavior whose onReceiveContent passes the incoming
 * ContentInfoCompat straight to ViewCompat.a and returns whatever that call yields.
 */
package app.compat;

import androidx.core.view.ContentInfoCompat;
import androidx.core.view.OnReceiveContentViewBehavior;
import androidx.core.view.ViewCompat;

public final class ContentReceiveBehavior implements OnReceiveContentViewBehavior {
    @Override // androidx.core.view.OnReceiveContentViewBehavior
    public final ContentInfoCompat onReceiveContent(ContentInfoCompat compat) {
        return ViewCompat.a(compat);
    }
}
