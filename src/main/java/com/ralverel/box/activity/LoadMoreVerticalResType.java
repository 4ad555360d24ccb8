package com.ralverel.box.activity;

import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.HashMap;

/** The type of the "res" object of the answer with a further page of vertical pictures, for the JSON parser. */
class LoadMoreVerticalResType {
    final Type type = new TypeToken<HashMap<String, Object>>() {}.getType();
}
