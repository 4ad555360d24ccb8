package com.ralverel.box.activity;

import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.HashMap;

/** The type of the whole answer with a further page of wallpapers, for the JSON parser. */
class LoadMoreWallpaperBodyType {
    final Type type = new TypeToken<HashMap<String, Object>>() {}.getType();
}
