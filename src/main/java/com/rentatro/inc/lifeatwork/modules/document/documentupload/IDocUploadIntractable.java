package com.rentatro.inc.lifeatwork.modules.document.documentupload;

/**
 * Starts the category, topic and upload requests; each result arrives through the upload viewable.
 */
public interface IDocUploadIntractable {

    void getCategoryListService(String userId, String token);
    void getTopicListService(String userId, String token);
    /**
     * The isGold flag selects the gold upload path, whose success is reported through
     * onDocListSuccessGold.
     */
    void uploadDocumentService(String userId, String token, String description, String title, String localFilePath, byte[] zipData, String mimeType, String contentType, String fileName, boolean isGold);

}
