/*
 * Forwards an editor action from a TextView to a handler chosen by bindId, casting the stored
 * object to the type that handler expects. The handler's boolean, which reports whether the action
 * was consumed, is returned as is.
 */
package app.text;

import android.view.KeyEvent;
import android.widget.TextView;

import com.rentatro.inc.lifeatwork.common.utils.IKeypad;
import com.rentatro.inc.lifeatwork.common.utils.KeyboardUtils;
import com.evdedex.infra.messaging_ui.fragment.CaptionPreviewFragment;

public final class EditorActionListener implements TextView.OnEditorActionListener {
    public final int bindId;
    public final Object object;

    public EditorActionListener(Object object, int bindId) {
        this.bindId = bindId;
        this.object = object;
    }

    @Override
    public final boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
        // The object must match the bindId: an IKeypad for 0 and a CaptionPreviewFragment for any
        // other value, or the cast throws ClassCastException on the first action.
        switch (bindId) {
            case 0:
                return KeyboardUtils.onEditorAction((IKeypad) object, textView, i, keyEvent);
        }

        return CaptionPreviewFragment.a((CaptionPreviewFragment) object, textView, i, keyEvent);
    }
}
