/*
 * Listener that gets the previous and new auth state and the previous and new consumer in one
 * call.
 */
package com.evdedex.infra.callbacks;

import com.evdedex.infra.managers.ConsumerManager;
import com.evdedex.infra.model.Consumer;

public interface AuthStateSubscription {

    void onAuthStateChanged(ConsumerManager.AuthState oldAuthState, ConsumerManager.AuthState newAuthState, Consumer oldConsumer, Consumer newConsumer);

}
