package com.ralverel.box.activity;

import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.HashMap;

/** The type of the "res" object of the answer with a further page of wallpapers, for the JSON parser. */
class LoadMoreWallpaperResType {
    final Type type = new TypeToken<HashMap<String, Object>>() {}.getType();
}
