package json;

/** JsonParser under the name the avatar and wallpaper screens use. */
public class JsonConverter extends JsonParser {
}
