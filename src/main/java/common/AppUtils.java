package common;

/** utils.Utils under the name the wallpaper screen uses. */
public class AppUtils extends utils.Utils {
}
