/*
 * Factory method that returns an IBWTokenUseCase for a supplied IBWTokenProcessable.
 */
package com.rentatro.inc.lifeatwork.domain.login.bw.token;

public interface IBWTokenProvider {

    IBWTokenUseCase provideBWTokenUseCase(IBWTokenProcessable processable);
}
