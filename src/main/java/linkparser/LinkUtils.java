/*
 * Finds the first web link in pasted text and asks the shared client for it, returning the URL of
 * the last request the call reached.
 */
package linkparser;

import com.ralverel.box.RequestNetwork;

import java.io.IOException;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.Request;
import okhttp3.Response;

public final class LinkUtils {

    private static final Pattern LINK = Pattern.compile("https?://[\\w\\-.~:/?#@!$&'()*+,;=%]+");

    private LinkUtils() {
    }

    /**
     * The link in a pasted share text, followed through its redirects to the link it ends at;
     * the link as found when it can't be followed, "" when the text holds none. It waits for the
     * network, so it runs off the main thread.
     */
    public static String fixLink(String text) {
        Matcher link = LINK.matcher(text);
        if (!link.find()) {
            return "";
        }
        // The request of the returned response is the one the redirect chain ended on;
        // try-with-resources closes the response.
        try (Response response = RequestNetwork.getClient().newCall(new Request.Builder().url(link.group()).build()).execute()) {
            return response.request().url().toString();
        } catch (IOException | IllegalArgumentException e) {
            // A malformed match that Request.Builder rejects falls back here too, as does a
            // network failure.
            return link.group();
        }
    }
}
