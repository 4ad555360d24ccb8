/*
 * Fills three text views of item_file from the keys 文件名, 类型 and 链接; DownloadActivity fills the
 * same keys from its download tasks.
 */
package com.ralverel.box.adapter;

import android.view.View;
import android.widget.TextView;

import com.ralverel.box.R;
import com.ralverel.box.base.BaseAdapter;

import java.util.ArrayList;
import java.util.HashMap;

/** The links a parse found: each one's file name, type (image, audio or video) and link. */
public class ParseAdapter extends BaseAdapter {

    public ParseAdapter(ArrayList<HashMap<String, Object>> data) {
        super(data, R.layout.item_file);
    }

    /**
     * String.valueOf turns a missing key into the text "null" rather than an exception.
     */
    @Override
    protected void onBind(View view, HashMap<String, Object> item) {
        ((TextView) view.findViewById(R.id.name)).setText(String.valueOf(item.get("文件名")));
        ((TextView) view.findViewById(R.id.kind)).setText(String.valueOf(item.get("类型")));
        ((TextView) view.findViewById(R.id.link)).setText(String.valueOf(item.get("链接")));
    }
}
