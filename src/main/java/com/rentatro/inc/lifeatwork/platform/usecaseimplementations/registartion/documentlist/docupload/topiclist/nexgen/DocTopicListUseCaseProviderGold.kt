/*
 * Factory that creates a new DocTopicListUseCaseGold bound to the given callback on every call, so
 * separate requests never share the stored category of one instance.
 */
package com.rentatro.inc.lifeatwork.platform.usecaseimplementations.registartion.documentlist.docupload.topiclist.nexgen

import com.rentatro.inc.lifeatwork.domain.usecaseinterfaces.registartion.document.upload.topiclist.nexgen.IDocTopicListProcessableGold
import com.rentatro.inc.lifeatwork.domain.usecaseinterfaces.registartion.document.upload.topiclist.nexgen.IDocTopicListUseCaseGold
import com.rentatro.inc.lifeatwork.domain.usecaseinterfaces.registartion.document.upload.topiclist.nexgen.IDocTopicListUseCaseProviderGold

class DocTopicListUseCaseProviderGold : IDocTopicListUseCaseProviderGold {
    override fun provideTopicListUseCase(callback: IDocTopicListProcessableGold): IDocTopicListUseCaseGold {
        return DocTopicListUseCaseGold(callback)
    }
}
