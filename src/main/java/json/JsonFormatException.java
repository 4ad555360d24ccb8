package json;

/** Thrown for text that is not the JSON asked for. */
public class JsonFormatException extends RuntimeException {

    public JsonFormatException(Throwable cause) {
        super(cause);
    }
}
