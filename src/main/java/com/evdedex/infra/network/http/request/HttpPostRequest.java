/*
 * A request whose method is POST; HttpHandler sends its body as JSON.
 */
package com.evdedex.infra.network.http.request;

public class HttpPostRequest extends HttpRequest {

    public HttpPostRequest(String url) {
        super(url);
    }

    @Override
    public String getMethod() {
        return "POST";
    }
}
