/*
 * Creates an IDocUploadUseCaseGold wired to the Gold upload processable.
 */
package com.rentatro.inc.lifeatwork.domain.usecaseinterfaces.registartion.document.upload.nexgen;

public interface IDocUploadUseCaseProviderGold {
    IDocUploadUseCaseGold provideDocUploadUseCase(IDocUploadProcessableGold docUploadProcessable);
}
