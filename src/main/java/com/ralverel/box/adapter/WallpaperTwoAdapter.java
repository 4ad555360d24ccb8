/*
 * Loads each item's "thumb" URL with Glide into the image view of the item layout.
 */
package com.ralverel.box.adapter;

import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.ralverel.box.R;
import com.ralverel.box.base.BaseAdapter;

import java.util.ArrayList;
import java.util.HashMap;

/** The vertical pictures of a category: each one's thumbnail, in portrait. */
public class WallpaperTwoAdapter extends BaseAdapter {

    public WallpaperTwoAdapter(ArrayList<HashMap<String, Object>> data) {
        this(data, R.layout.item_wallpaper_two);
    }

    /**
     * Lets a subclass supply its own item layout; any such layout needs an ImageView with the id
     * image, which onBind looks up.
     */
    WallpaperTwoAdapter(ArrayList<HashMap<String, Object>> data, int layout) {
        super(data, layout);
    }

    @Override
    protected void onBind(View view, HashMap<String, Object> item) {
        Glide.with(view).load(String.valueOf(item.get("thumb"))).into((ImageView) view.findViewById(R.id.image));
    }
}
