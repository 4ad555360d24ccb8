package util;

/** utils.Utils under the name the avatar screen uses. */
public class Utils extends utils.Utils {
}
