/*
 * Holds everything HttpHandler reads to build one call; subclasses only name the method. Set the
 * body, headers, pins and callback before execute, because HttpHandler reads them once while it
 * builds the call.
 */
package com.evdedex.infra.network.http.request;

import com.evdedex.infra.ICallback;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * An HTTP request of the SDK: URL, headers, JSON body, the server's certificate pinning keys and
 * the callback that gets the answer's body or the error.
 */
public abstract class HttpRequest {

    private final String url;
    /**
     * Insertion order is kept, and adding a name again replaces its value, so one value per name
     * is sent.
     */
    private final Map<String, String> headers = new LinkedHashMap<>();
    private String body;
    private ICallback<String, Exception> callback;
    private List<String> certificatePinningKeys = new ArrayList<>();

    protected HttpRequest(String url) {
        this.url = url;
    }

    public abstract String getMethod();

    public String getUrl() {
        return url;
    }

    public void addHeader(String name, String value) {
        headers.put(name, value);
    }

    public Map<String, String> getHeaders() {
        return headers;
    }

    /**
     * The body: a JSON value (an array body, a JSONObject) sent as its JSON text.
     */
    public void setBody(Object body) {
        // The text is taken now, so later changes to the object aren't sent; null means no body.
        this.body = body == null ? null : body.toString();
    }

    public String getBody() {
        return body;
    }

    public void setCallback(ICallback<String, Exception> callback) {
        this.callback = callback;
    }

    public ICallback<String, Exception> getCallback() {
        return callback;
    }

    public void setCertificatePinningKeys(List<String> keys) {
        // Null becomes an empty list, meaning no pinning. A given list is kept as is, not copied.
        certificatePinningKeys = keys == null ? new ArrayList<>() : keys;
    }

    public List<String> getCertificatePinningKeys() {
        return certificatePinningKeys;
    }
}
