/*
 * Creates an IDocUploadUseCase wired to the processable that receives upload outcomes.
 */
package com.rentatro.inc.lifeatwork.domain.usecaseinterfaces.registartion.document.upload;

public interface IDocUploadUseCaseProvider {
    IDocUploadUseCase provideDocUploadUseCase(IDocUploadProcessable docUploadProcessable);
}
