/*
 * Creates an AE details use case bound to the given processable receiver.
 */
package com.rentatro.inc.lifeatwork.domain.home;

public interface IHomeAEDetailsProvider {
    IHomeAEDetailsUseCase getAEDetailsUseCase(IHomeAEDetailsProcessable iHomeAEDetailsProcessable);
}
