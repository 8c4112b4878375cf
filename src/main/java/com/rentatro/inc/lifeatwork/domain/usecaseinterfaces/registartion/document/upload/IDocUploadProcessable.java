/*
 * Receiver for document upload outcomes: a DocumentUploadModel on success and an
 * LWError.ErrorResponse on failure, through separate methods. Implementers also extend
 * IDomainReachable.
 */
package com.rentatro.inc.lifeatwork.domain.usecaseinterfaces.registartion.document.upload;

import com.rentatro.inc.lifeatwork.domain.common.api.IDomainReachable;
import com.rentatro.inc.lifeatwork.entities.common.LWError;
import com.rentatro.inc.lifeatwork.entities.document.DocumentUploadModel;

public interface IDocUploadProcessable extends IDomainReachable {
    void didDocumentUploadSuccess(DocumentUploadModel documentUploadModel);
    void didDocumentUploadError(LWError.ErrorResponse errorResponse);

}
