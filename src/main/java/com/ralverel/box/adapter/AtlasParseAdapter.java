/*
 * Loads each item's "链接" URL into the item view with Glide. The item layout's root must itself be
 * an ImageView, since the whole view is cast.
 */
package com.ralverel.box.adapter;

import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.ralverel.box.R;
import com.ralverel.box.base.BaseAdapter;

import java.util.ArrayList;
import java.util.HashMap;

/** The pictures of an album ("链接"), for a grid. */
public class AtlasParseAdapter extends BaseAdapter {

    public AtlasParseAdapter(ArrayList<HashMap<String, Object>> data) {
        super(data, R.layout.item_atlas_parse);
    }

    @Override
    protected void onBind(View view, HashMap<String, Object> item) {
        Glide.with(view).load(String.valueOf(item.get("链接"))).into((ImageView) view);
    }
}
