/*
 * Holds the four parts of a shared file and writes them as one object under the event's "message"
 * key, using the same keys that fromEvent reads back. The caption serves as the message text.
 */
package com.evdedex.api.request.message;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A shared file: its caption, where it is stored on the server, its type and a Base64 preview.
 */
public class FilePublishMessage extends BasePublishMessage {

    private final String caption;
    private final String relativePath;
    private final String fileType;
    private final String preview;

    public FilePublishMessage(String caption, String relativePath, String fileType, String preview) {
        this.caption = caption;
        this.relativePath = relativePath;
        this.fileType = fileType;
        this.preview = preview;
    }

    @Override
    public PublishMessageType getType() {
        return PublishMessageType.FILE;
    }

    @Override
    public String getMessageText() {
        // May be "" for a received file that has no caption, since fromEvent reads a missing key
        // as "".
        return caption;
    }

    public String getRelativePath() {
        return relativePath;
    }

    public String getFileType() {
        return fileType;
    }

    public String getPreview() {
        return preview;
    }

    @Override
    public void addToEvent(JSONObject event) throws JSONException {
        // A null part is left out, because JSONObject.put drops a key whose value is null;
        // fromEvent then reads that part back as "".
        event.put("message", new JSONObject().put("caption", caption).put("relativePath", relativePath)
                .put("fileType", fileType).put("preview", preview));
    }
}
