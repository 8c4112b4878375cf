/*
 * Receiver for the Gold document list. Unlike the plain variant, success delivers one
 * DocumentModelGold rather than a list, and failure delivers an LWError.ErrorResponse.
 */
package com.rentatro.inc.lifeatwork.domain.usecaseinterfaces.registartion.document.doclist.nexgen;

import com.rentatro.inc.lifeatwork.domain.common.api.IDomainReachable;
import com.rentatro.inc.lifeatwork.entities.common.LWError;
import com.rentatro.inc.lifeatwork.entities.document.nexgen.DocumentModelGold;

public interface IDocumentListProcessableGold extends IDomainReachable {
    void didReceiveDocumentListGold(DocumentModelGold documentModelGold);
    void didReceiveDocumentListErrorGold(LWError.ErrorResponse errorResponse);
}
