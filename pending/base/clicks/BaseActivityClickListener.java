package base.clicks;

import android.view.View;

import com.rentatro.inc.lifeatwork.common.base.BaseActivity;
import com.rentatro.inc.lifeatwork.common.view.IHeaderIconsClick;

/**
 * Click listener for header icons, dispatching to BaseActivity handlers by bindId.
 */
public final class BaseActivityClickListener implements View.OnClickListener {
    
    public final int bindId;
    public final IHeaderIconsClick listener;
    
    /**
     * Constructor for BaseActivityClickListener.
     * @param listener The header icons click listener that will handle the click events
     * @param bindId The ID that determines which type of click this listener handles
     */
    public BaseActivityClickListener(IHeaderIconsClick listener, int bindId) {
        this.bindId = bindId;
        this.listener = listener;
    }
    
    /**
     * Handles click events based on the bindId.
     * @param view The view that was clicked
     */
    @Override
    public void onClick(View view) {
        // Only 0 is back and 1 is chat; every other id, including out-of-range ones, goes to the
        // chat icon handler.
        switch (bindId) {
            case 0:
                BaseActivity.handleBackClick(listener, view);
                return;
            case 1:
                BaseActivity.handleChatClick(listener, view);
                return;
            default:
                BaseActivity.handleChatIconClick(listener, view);
        }
    }
}
