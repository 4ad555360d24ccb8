/*
 * Final fields filled once by the constructor and read one by one by ApiClient.enqueue to build
 * the call.
 */
package client;

import java.util.HashMap;

import okhttp3.MediaType;

/**
 * What one request sends. A null method means POST when there is a body and GET when there is
 * none; a null media type sends the body untyped.
 */
public class ApiRequest {

    public final String url;
    public final String method;
    /**
     * May be null, meaning no extra headers; each entry replaces any earlier header of the same
     * name.
     */
    public final HashMap<String, String> headers;
    public final String body;
    public final MediaType mediaType;

    public ApiRequest(String url, String method, HashMap<String, String> headers, String body, MediaType mediaType) {
        this.url = url;
        this.method = method;
        this.headers = headers;
        this.body = body;
        this.mediaType = mediaType;
    }
}
