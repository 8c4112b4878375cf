/*
 * Sends each touch event to one of two static handlers picked by bindId and returns that handler's
 * result, which tells the view whether the touch was consumed.
 */
package app.text;

import android.view.MotionEvent;
import android.view.View;

import com.rentatro.inc.lifeatwork.common.utils.ViewDisableUtils;
import com.rentatro.inc.lifeatwork.common.utils.ViewEnableUtils;

public final class ViewToggleTouchListener implements View.OnTouchListener {
    public final int bindId;

    public ViewToggleTouchListener(int bindId) {
        this.bindId = bindId;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        // bindId 0 goes to ViewDisableUtils; every other value goes to ViewEnableUtils.
        switch (bindId) {
            case 0:
                return ViewDisableUtils.handleTouch(view, motionEvent);
        }

        return ViewEnableUtils.consumeTouch(view, motionEvent);
    }
}
