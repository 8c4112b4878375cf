/*
 * Callbacks a view implements to receive document list results. Success delivers either a parsed
 * list or a single DocumentModelGold object through its own method, and failure delivers an
 * LWError.ErrorResponse.
 */
package com.rentatro.inc.lifeatwork.modules.document;

import com.rentatro.inc.lifeatwork.domain.common.api.IDomainReachable;
import com.rentatro.inc.lifeatwork.entities.common.LWError;
import com.rentatro.inc.lifeatwork.entities.document.DocumentModel;
import com.rentatro.inc.lifeatwork.entities.document.nexgen.DocumentModelGold;

import java.util.List;

public interface IDocumentListViewable extends IDomainReachable {
    /**
     * Called with the parsed list on success.
     */
    void documentListSuccess(List<DocumentModel> documentModelList);

    void documentListFailed(LWError.ErrorResponse error);

    /**
     * Takes one DocumentModelGold object rather than a list, so it has a different shape from
     * documentListSuccess.
     */
    void documentListSuccessGold(DocumentModelGold documentModelGold);

}
