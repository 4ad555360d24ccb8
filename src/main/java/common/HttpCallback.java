/*
 * Fixes the result type to Object and passes the request number to ResponseCallback.
 */
package common;

import utils.ResponseCallback;

/** ResponseCallback under the name the wallpaper screen uses. */
public abstract class HttpCallback extends ResponseCallback<Object> {

    public HttpCallback(int request) {
        super(request);
    }
}
