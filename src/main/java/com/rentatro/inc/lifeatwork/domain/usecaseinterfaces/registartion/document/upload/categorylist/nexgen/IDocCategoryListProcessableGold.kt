package com.rentatro.inc.lifeatwork.domain.usecaseinterfaces.registartion.document.upload.categorylist.nexgen

import com.rentatro.inc.lifeatwork.domain.common.api.IDomainReachable
import com.rentatro.inc.lifeatwork.entities.common.LWError
import com.rentatro.inc.lifeatwork.entities.document.nexgen.DocumentModelGold

/**
 * This class is use for below business requirements:
 * 1. Process the Document Category List API request and response
 */
interface IDocCategoryListProcessableGold : IDomainReachable {
    /**
     * Receives the parsed category list on success.
     */
    fun didReceiveCategory(documentModel: DocumentModelGold)
    /**
     * The error model is nullable here, so handlers must cope with a failure that carries no error
     * details.
     */
    fun didReceiveCategoryError(errorModel: LWError.ErrorResponse?)
}
