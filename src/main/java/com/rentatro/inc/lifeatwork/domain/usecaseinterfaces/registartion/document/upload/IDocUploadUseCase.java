/*
 * Uploads file bytes with category, topic, phone and comment details under a session string to a
 * url.
 */
package com.rentatro.inc.lifeatwork.domain.usecaseinterfaces.registartion.document.upload;

public interface IDocUploadUseCase {
    void getDocUploadService(String category, String topic, String phone, String comment, String fileName, byte[] fileBytes, String smSession, String url, String fileType, boolean isImageType);
}
