/*
 * Pins the result type to Object and hands the request number on to ResponseCallback.
 */
package util;

import utils.ResponseCallback;

/** ResponseCallback under the name the avatar screen uses. */
public abstract class RequestCallback extends ResponseCallback<Object> {

    public RequestCallback(int request) {
        super(request);
    }
}
