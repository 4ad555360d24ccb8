/*
 * Binds each item's "img" URL into the image view through Glide and its "name" into the text view.
 * String.valueOf turns a missing key into the text "null" instead of throwing.
 */
package com.ralverel.box.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.ralverel.box.R;
import com.ralverel.box.base.BaseAdapter;

import java.util.ArrayList;
import java.util.HashMap;

/** The avatar categories: each one's cover picture and name. */
public class AvatarOneAdapter extends BaseAdapter {

    public AvatarOneAdapter(ArrayList<HashMap<String, Object>> data) {
        super(data, R.layout.item_avatar_one);
    }

    @Override
    protected void onBind(View view, HashMap<String, Object> item) {
        Glide.with(view).load(String.valueOf(item.get("img"))).into((ImageView) view.findViewById(R.id.image));
        ((TextView) view.findViewById(R.id.name)).setText(String.valueOf(item.get("name")));
    }
}
