package com.rentatro.inc.lifeatwork.domain.usecaseinterfaces.registartion.document.upload.nexgen;

import com.rentatro.inc.lifeatwork.entities.common.CookiesModel;

/**
 * Same parameters as the non-Gold upload, except cookies come as a CookiesModel instead of a
 * string.
 */
public interface IDocUploadUseCaseGold {
    void getDocUploadService(String userId, String docType, String description, String fileType, String docName, byte[] uploadedByteArray,CookiesModel cookiesModel, String categoryId, String topicId, boolean isFinal);
}
