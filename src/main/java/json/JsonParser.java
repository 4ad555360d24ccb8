package json;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;

/** Turns objects into JSON and JSON back into objects of a given type. */
public class JsonParser {

    private final Gson gson = new Gson();

    public String toJson(Object value) {
        return gson.toJson(value);
    }

    /** Empty text gives null; malformed JSON throws InvalidJsonException. */
    public <T> T fromJson(String json, Type type) {
        try {
            return gson.fromJson(json, type);
        } catch (JsonParseException e) {
            throw new InvalidJsonException(e);
        }
    }
}
