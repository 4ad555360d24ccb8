package com.ralverel.box.activity;

import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;

/** The type of the album's list of picture paths, for the JSON parser. */
class StringListType {
    final Type type = new TypeToken<ArrayList<String>>() {}.getType();
}
