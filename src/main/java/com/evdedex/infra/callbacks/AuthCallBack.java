package com.evdedex.infra.callbacks;

import com.evdedex.infra.model.Consumer;
import com.evdedex.infra.model.errors.AuthError;

/**
 * Authentication callbacks
 */
public interface AuthCallBack {

    /**
     * Called on a successful authentication/sharding attempt
     *
     * @param consumer the newly authenticated consumer
     */
    void onAuthSuccess(Consumer consumer);

    /**
     * Called on a fail authentication/sharding attempt
     *
     * @param error Details of the error
     */
    void onAuthFailed(AuthError error);

    /**
     * Called in cases where the authenticated consumer (old) and the newly authenticated consumer (new) are different.
     * This usually happens when the credentials of the authentication produce a different consumer.
     *
     * @param oldConsumer the oldConsumer
     * @param newConsumer the newConsumer
     */
    void onConsumerSwitch(Consumer oldConsumer, Consumer newConsumer);

}
