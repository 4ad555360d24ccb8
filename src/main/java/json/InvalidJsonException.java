package json;

/** JsonFormatException under the name the avatar screen catches; JsonParser throws it. */
public class InvalidJsonException extends JsonFormatException {

    public InvalidJsonException(Throwable cause) {
        super(cause);
    }
}
