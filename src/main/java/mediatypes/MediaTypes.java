package mediatypes;

import media.MediaType;

public final class MediaTypes {

    private MediaTypes() {
    }

    /** The media type a text such as "application/json; charset=utf-8" names; malformed text throws IllegalArgumentException. */
    public static MediaType get(String type) {
        return new MediaType(okhttp3.MediaType.get(type));
    }
}
