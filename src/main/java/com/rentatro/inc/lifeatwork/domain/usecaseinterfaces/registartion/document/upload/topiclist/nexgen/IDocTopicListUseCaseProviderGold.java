/*
 * Creates an IDocTopicListUseCaseGold wired to the Gold topic processable that receives its
 * results.
 */
package com.rentatro.inc.lifeatwork.domain.usecaseinterfaces.registartion.document.upload.topiclist.nexgen;

public interface IDocTopicListUseCaseProviderGold {
    IDocTopicListUseCaseGold provideTopicListUseCase(IDocTopicListProcessableGold docTopicListProcessable);
}
