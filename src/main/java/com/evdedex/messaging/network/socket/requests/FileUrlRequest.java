/*
 * The two factories are the only way to build a request, and each fixes both the purpose and the
 * one key that goes with it. getData writes those into the body of an anonymous AbstractRequest.
 * The handler's parse keeps only the answer's body object, which handle accepts as it is.
 */
package com.evdedex.messaging.network.socket.requests;

import com.evdedex.api.request.AbstractRequest;
import com.evdedex.api.request.BaseAMSSocketRequest;
import com.evdedex.infra.network.socket.BaseResponseHandler;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Asks the messaging server where a shared file goes or is ("ms.FileUrl"): to upload a new file of
 * a type it gives the file's relative path on the server and the URL to put it to; to download, the
 * URL of the file at a relative path. The answer's body is {relativePath, url}.
 */
public class FileUrlRequest extends BaseAMSSocketRequest<JSONObject, FileUrlRequest> {

    /**
     * purpose, key and value together make the body: forUpload gives {purpose: upload, fileType:
     * ...} and forDownload gives {purpose: download, relativePath: ...}.
     */
    private final String purpose;
    private final String key;
    private final String value;

    /**
     * The constructor is private, so a key is always paired with its matching purpose.
     */
    private FileUrlRequest(String socketUrl, String purpose, String key, String value) {
        super(socketUrl);
        this.purpose = purpose;
        this.key = key;
        this.value = value;
    }

    public static FileUrlRequest forUpload(String socketUrl, String fileType) {
        return new FileUrlRequest(socketUrl, "upload", "fileType", fileType);
    }

    public static FileUrlRequest forDownload(String socketUrl, String relativePath) {
        return new FileUrlRequest(socketUrl, "download", "relativePath", relativePath);
    }

    @Override
    public String getData() {
        return new AbstractRequest() {
            @Override
            public String getMessageType() {
                return "ms.FileUrl";
            }

            @Override
            public void toJson(JSONObject json) throws JSONException {
                // The chained put calls add purpose and the factory's key to body, which is then
                // set as the message's body.
                json.put("body", body.put("purpose", purpose).put(key, value));
            }
        }.toJsonString(getRequestId());
    }

    @Override
    public String getRequestName() {
        return "FileUrl";
    }

    @Override
    public BaseResponseHandler<JSONObject, FileUrlRequest> getResponseHandler() {
        return new BaseResponseHandler<JSONObject, FileUrlRequest>() {
            @Override
            public boolean handle(JSONObject response) {
                return true;
            }

            @Override
            public JSONObject parse(JSONObject json) throws JSONException {
                // A response without a body object throws JSONException here.
                return json.getJSONObject("body");
            }

            @Override
            public String getAPIResponseType() {
                return "ms.FileUrlResponse";
            }
        };
    }
}
