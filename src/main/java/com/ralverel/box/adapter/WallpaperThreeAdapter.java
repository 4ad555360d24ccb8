/*
 * Same binding as WallpaperTwoAdapter, "thumb" into R.id.image; only the item layout differs.
 */
package com.ralverel.box.adapter;

import com.ralverel.box.R;

import java.util.ArrayList;
import java.util.HashMap;

/** The wallpapers of a category: each one's thumbnail, in landscape. */
public class WallpaperThreeAdapter extends WallpaperTwoAdapter {

    public WallpaperThreeAdapter(ArrayList<HashMap<String, Object>> data) {
        super(data, R.layout.item_wallpaper_three);
    }
}
