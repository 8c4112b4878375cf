/*
 * Takes the same upload parameters as the plain variant, except that a CookiesModel replaces the
 * session string.
 */
package com.rentatro.inc.lifeatwork.domain.usecaseinterfaces.registartion.document.upload.nexgen;

import com.rentatro.inc.lifeatwork.entities.common.CookiesModel;

public interface IDocUploadUseCaseGold {
    void getDocUploadService(String category, String topic, String phone, String comment, String fileName, byte[] fileBytes,CookiesModel cookiesModel, String url, String fileType, boolean isImageType);
}
