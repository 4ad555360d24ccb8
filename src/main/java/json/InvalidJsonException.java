package json;

/** Thrown for text that is not the JSON asked for. */
public class InvalidJsonException extends RuntimeException {

    public InvalidJsonException(Throwable cause) {
        super(cause);
    }
}
