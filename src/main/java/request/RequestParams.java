/*
 * Plain public fields that RequestBuilder reads when building; fields left unset stay null.
 */
package request;

import java.util.HashMap;

import okhttp3.MediaType;

/** The parts of a request, set one by one before it is built. */
public class RequestParams {

    public String url;
    public String method;
    public HashMap<String, String> headers;
    public String body;
    public MediaType mediaType;
}
