/*
 * Requests delivery options using an SM session, a URL and a JWT token, and returns void.
 */
package com.rentatro.inc.lifeatwork.domain.login.mfa;

public interface IMFADeliveryOptionsUseCase {

    void deliveryOptions(String smSession, String url,String jwtToken);

}
