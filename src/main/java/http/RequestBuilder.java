/*
 * Fills the inherited RequestParams fields, then packs them into an ApiRequest inside a new
 * RequestCall.
 */
package http;

import java.util.HashMap;

import client.ApiRequest;
import network.RequestCall;
import request.RequestParams;

/** Builds a request from its parts. */
public class RequestBuilder extends RequestParams {

    public void addHeader(String name, String value) {
        // The header map starts null and is made when the first header is added.
        if (headers == null) {
            headers = new HashMap<>();
        }
        headers.put(name, value);
    }

    public RequestCall build() {
        return new RequestCall(new ApiRequest(url, method, headers, body, mediaType));
    }
}
