/*
 * Receiver for Gold document upload outcomes: a DocUploadResponseGold on success and an
 * LWError.ErrorResponse on failure. Its method names match those of the plain
 * IDocUploadProcessable.
 */
package com.rentatro.inc.lifeatwork.domain.usecaseinterfaces.registartion.document.upload.nexgen;

import com.rentatro.inc.lifeatwork.domain.common.api.IDomainReachable;
import com.rentatro.inc.lifeatwork.entities.common.LWError;
import com.rentatro.inc.lifeatwork.entities.document.nexgen.DocUploadResponseGold;

public interface IDocUploadProcessableGold extends IDomainReachable {
    void didDocumentUploadSuccess(DocUploadResponseGold docUploadResponseGold);
    void didDocumentUploadError(LWError.ErrorResponse errorResponse);
}
