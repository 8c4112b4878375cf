package com.rentatro.inc.lifeatwork.domain.usecaseinterfaces.registartion.document.upload;

/**
 * Cookies arrive as a raw string here; the file content is passed as bytes alongside its metadata.
 */
public interface IDocUploadUseCase {
    void getDocUploadService(String userId, String docType, String description, String fileType, String docName, byte[] uploadedByteArray, String cookies, String categoryId, String topicId, boolean isFinal);
}
