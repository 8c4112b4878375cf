/*
 * Creates an IDocumentListUseCaseGold wired to the Gold processable that receives its results.
 */
package com.rentatro.inc.lifeatwork.domain.usecaseinterfaces.registartion.document.doclist.nexgen;

public interface IDocumentListUseCaseProviderGold {
    IDocumentListUseCaseGold provideDocumentListUseCaseGold(IDocumentListProcessableGold documentListProcessable);
}
