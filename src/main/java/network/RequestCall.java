/*
 * Passes its ApiRequest unchanged to the ApiClient constructor and adds nothing.
 */
package network;

import client.ApiClient;
import client.ApiRequest;

/** ApiClient under the name the wallpaper screen uses. */
public class RequestCall extends ApiClient {

    public RequestCall(ApiRequest request) {
        super(request);
    }
}
