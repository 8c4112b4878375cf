/*
 * Receiver for the document category lookup: success delivers a DocumentCategoryModel and failure
 * an LWError.ErrorResponse, each through its own method. Implementers also extend
 * IDomainReachable.
 */
package com.rentatro.inc.lifeatwork.domain.usecaseinterfaces.registartion.document.upload.categorylist;

import com.rentatro.inc.lifeatwork.domain.common.api.IDomainReachable;
import com.rentatro.inc.lifeatwork.entities.common.LWError;
import com.rentatro.inc.lifeatwork.entities.document.DocumentCategoryModel;

public interface IDocCategoryListProcessable extends IDomainReachable {
    void didReceiveCategory(DocumentCategoryModel documentCategoryModel);
    void didReceiveCategoryError(LWError.ErrorResponse errorResponse);
}
