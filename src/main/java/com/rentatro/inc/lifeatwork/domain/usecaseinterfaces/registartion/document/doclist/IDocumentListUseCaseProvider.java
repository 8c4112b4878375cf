/*
 * Creates an IDocumentListUseCase wired to the processable that receives its results.
 */
package com.rentatro.inc.lifeatwork.domain.usecaseinterfaces.registartion.document.doclist;

public interface IDocumentListUseCaseProvider {
    IDocumentListUseCase provideDocumentListUseCase(IDocumentListProcessable documentListProcessable);
}
