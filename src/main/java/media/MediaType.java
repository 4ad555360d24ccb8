package media;

/** The type of a request body, such as application/json; charset=utf-8. */
public final class MediaType {

    public final okhttp3.MediaType value;

    public MediaType(okhttp3.MediaType value) {
        this.value = value;
    }
}
