/*
 * Factory method that returns an IMLoad1UseCase for a supplied IMLoad1Processable.
 */
package com.rentatro.inc.lifeatwork.domain.login;

public interface IMLoad1Provider {

    IMLoad1UseCase provideMLoad1UseCase(IMLoad1Processable iMLoad1Processable);

}
