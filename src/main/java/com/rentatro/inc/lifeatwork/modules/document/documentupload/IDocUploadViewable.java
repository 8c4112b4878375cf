/*
 * Callbacks a view implements for the document upload screen. They are grouped as success and
 * failure pairs for the category lookup, the topic lookup and the upload itself, and each failure
 * carries an LWError.ErrorResponse. The DocumentModelGold success callback is the only one here
 * without a matching failure method.
 */
package com.rentatro.inc.lifeatwork.modules.document.documentupload;

import com.rentatro.inc.lifeatwork.domain.common.api.IDomainReachable;
import com.rentatro.inc.lifeatwork.entities.common.LWError;
import com.rentatro.inc.lifeatwork.entities.document.DocumentCategoryModel;
import com.rentatro.inc.lifeatwork.entities.document.DocumentTopicModel;
import com.rentatro.inc.lifeatwork.entities.document.DocumentUploadModel;
import com.rentatro.inc.lifeatwork.entities.document.nexgen.DocumentModelGold;

public interface IDocUploadViewable extends IDomainReachable {
    void onCategorySuccess(DocumentCategoryModel documentCategoryModel);
    void onCategoryFailed(LWError.ErrorResponse error);

    void onTopicSuccess(DocumentTopicModel documentTopicModel);
    void onTopicFailed(LWError.ErrorResponse error);

    void onDocUploadSuccess(DocumentUploadModel documentUploadModel);
    void onDocUploadFailed(LWError.ErrorResponse error);

    void onDocListSuccessGold(DocumentModelGold documentModelGold);


}
