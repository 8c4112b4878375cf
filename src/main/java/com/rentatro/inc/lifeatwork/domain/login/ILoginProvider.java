/*
 * Factory method that returns an ILoginUseCase for a supplied ILoginProcessable.
 */
package com.rentatro.inc.lifeatwork.domain.login;

public interface ILoginProvider {

    ILoginUseCase provideCheckLoginUseCase(ILoginProcessable iLoginProcessable);

}
