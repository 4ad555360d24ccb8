package com.ralverel.box.activity;

import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.HashMap;

/** The type of the answer's "atlas" object, for the JSON parser. */
class AtlasMapType {
    final Type type = new TypeToken<HashMap<String, Object>>() {}.getType();
}
