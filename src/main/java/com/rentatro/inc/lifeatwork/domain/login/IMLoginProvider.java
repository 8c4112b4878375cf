/*
 * Factory method that returns an IMLoginUseCase for a supplied IMLoginProcessable.
 */
package com.rentatro.inc.lifeatwork.domain.login;

public interface IMLoginProvider {

    IMLoginUseCase provideMLoginUseCase(IMLoginProcessable iMLoginProcessable);

}
