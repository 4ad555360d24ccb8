package http;

/** RequestBuilder under the name the avatar screen uses. */
public class HttpRequest extends RequestBuilder {
}
