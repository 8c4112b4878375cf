/*
 * Creates a new DocUploadUseCase bound to the given callback on each request, so every caller gets
 * its own instance and its own result channel.
 */
package com.rentatro.inc.lifeatwork.platform.usecaseimplementations.registartion.documentlist.docupload

import com.rentatro.inc.lifeatwork.domain.usecaseinterfaces.registartion.document.upload.IDocUploadProcessable
import com.rentatro.inc.lifeatwork.domain.usecaseinterfaces.registartion.document.upload.IDocUploadUseCase
import com.rentatro.inc.lifeatwork.domain.usecaseinterfaces.registartion.document.upload.IDocUploadUseCaseProvider

class DocUploadUseCaseProvider : IDocUploadUseCaseProvider {
    override fun provideDocUploadUseCase(callback: IDocUploadProcessable): IDocUploadUseCase =
        DocUploadUseCase(callback)

}
