package com.evdedex.messaging.wm;

/**
 * implement this interface in order to get event about welcome message actions taken
 */
public interface WelcomeMessageEventListener {
    /**
     *  this method will be called for every welcome message event
     * @param event the event description
     */
    void onEventReceived(String event);
}
