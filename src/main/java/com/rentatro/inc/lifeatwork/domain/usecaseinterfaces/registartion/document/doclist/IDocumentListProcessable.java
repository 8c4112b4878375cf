/*
 * Receiver for the document list request: success hands over a List of DocumentModel and failure
 * an LWError.ErrorResponse, each through its own method.
 */
package com.rentatro.inc.lifeatwork.domain.usecaseinterfaces.registartion.document.doclist;

import com.rentatro.inc.lifeatwork.domain.common.api.IDomainReachable;
import com.rentatro.inc.lifeatwork.entities.common.LWError;
import com.rentatro.inc.lifeatwork.entities.document.DocumentModel;

import java.util.List;

public interface IDocumentListProcessable extends IDomainReachable {
    void didReceiveDocumentList(List<DocumentModel> documentModelList);
    void didReceiveDocumentListError(LWError.ErrorResponse errorResponse);
}
