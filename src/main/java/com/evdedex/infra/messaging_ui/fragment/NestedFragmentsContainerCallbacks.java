/*
 * Lets a nested screen switch its container into or out of co-browse or full-image mode and slide
 * the co-browse screen out; the nested implementation ignores every call, so a holder of it needs
 * no null checks.
 */
package com.evdedex.infra.messaging_ui.fragment;

/**
 * The conversation screen that shows co-browse and full-image screens inside it.
 */
public interface NestedFragmentsContainerCallbacks {

    void setCobrowseMode(boolean enable);

    void setFullImageMode(boolean enable);

    void slideOutCobrowseFragment();

    class NullNestedFragmentsContainerCallbacks implements NestedFragmentsContainerCallbacks {
        @Override
        public void setCobrowseMode(boolean enable) {
        }

        @Override
        public void setFullImageMode(boolean enable) {
        }

        @Override
        public void slideOutCobrowseFragment() {
        }
    }
}
