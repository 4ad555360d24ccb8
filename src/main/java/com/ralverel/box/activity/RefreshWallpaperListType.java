package com.ralverel.box.activity;

import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;

/** The type of the list of a refreshed page of wallpapers, for the JSON parser. */
class RefreshWallpaperListType {
    final Type type = new TypeToken<ArrayList<HashMap<String, Object>>>() {}.getType();
}
