/*
 * Defines the contract for the "scroll down" indicator, which is shown with a count of new
 * messages for a brand and can be reset to collapsed or hidden. NullImplementation accepts every
 * call and does nothing.
 */
package com.evdedex.infra.messaging_ui.uicomponents;

import android.view.View;

public interface IScrollDownIndicator {

    void show(int numberOfNewMessages, String brandId);

    void resetAndShowCollapsed();

    void resetAndHide();

    void setOnClickListener(View.OnClickListener onClickListener);

    /**
     * Callers can use this in place of a real indicator and call it without null checks.
     */
    class NullImplementation implements IScrollDownIndicator {

        @Override
        public void show(int numberOfNewMessages, String brandId) {

        }

        @Override
        public void resetAndShowCollapsed() {

        }

        @Override
        public void resetAndHide() {

        }

        @Override
        public void setOnClickListener(View.OnClickListener onClickListener) {

        }
    }
}
