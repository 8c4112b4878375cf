/*
 * Creates an AE notice details use case bound to the given processable receiver.
 */
package com.rentatro.inc.lifeatwork.domain.home;

public interface IHomeAENoticeDetailsProvider {
    IHomeAENoticeDetailsUseCase getAENoticeDetailsUseCase(IHomeAENoticeDetailsProcessable iHomeAENoticeDetailsProcessable);
}
