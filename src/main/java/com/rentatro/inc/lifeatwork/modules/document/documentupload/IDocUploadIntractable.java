package com.rentatro.inc.lifeatwork.modules.document.documentupload;

/**
 * Starts the category, topic and upload requests; each result arrives through the upload viewable.
 */
public interface IDocUploadIntractable {

    void getCategoryListService(String smSession, String url);
    void getTopicListService(String smSession, String url);
    /**
     * isImageType sends the file with an image media type; otherwise its type follows fileType.
     */
    void uploadDocumentService(String category, String topic, String phone, String comment, String fileName, byte[] fileBytes, String smSession, String url, String fileType, boolean isImageType);

}
