/*
 * Creates a new DocTopicListUseCase for each callback, so callers get the topic list use case
 * through the provider interface.
 */
package com.rentatro.inc.lifeatwork.platform.usecaseimplementations.registartion.documentlist.docupload.topiclist

import com.rentatro.inc.lifeatwork.domain.usecaseinterfaces.registartion.document.upload.topiclist.IDocTopicListProcessable
import com.rentatro.inc.lifeatwork.domain.usecaseinterfaces.registartion.document.upload.topiclist.IDocTopicListUseCase
import com.rentatro.inc.lifeatwork.domain.usecaseinterfaces.registartion.document.upload.topiclist.IDocTopicListUseCaseProvider

class DocTopicListUseCaseProvider : IDocTopicListUseCaseProvider {
    /**
     * Nothing is cached; each call yields a separate instance.
     */
    override fun provideTopicListUseCase(callback: IDocTopicListProcessable): IDocTopicListUseCase {
        return DocTopicListUseCase(callback)
    }
}
