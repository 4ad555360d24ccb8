package com.ralverel.box.activity;

import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.HashMap;

/** The type of the whole answer, for the JSON parser. */
class HashMapType {
    final Type type = new TypeToken<HashMap<String, Object>>() {}.getType();
}
