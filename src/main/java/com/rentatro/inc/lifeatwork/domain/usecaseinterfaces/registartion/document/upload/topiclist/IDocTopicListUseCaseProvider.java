/*
 * Creates an IDocTopicListUseCase wired to the processable that receives topic results.
 */
package com.rentatro.inc.lifeatwork.domain.usecaseinterfaces.registartion.document.upload.topiclist;

public interface IDocTopicListUseCaseProvider {
    IDocTopicListUseCase provideTopicListUseCase(IDocTopicListProcessable docTopicListProcessable);
}
