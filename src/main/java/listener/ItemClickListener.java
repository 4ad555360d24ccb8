/*
 * Turns a tap on an adapter item into a BrowserActivity launch, passing the item's "img" value as
 * the "url" extra.
 */
package listener;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.ralverel.box.BrowserActivity;
import com.ralverel.box.base.BaseAdapter;

import java.util.HashMap;

/** Opens the tapped item's picture ("img") in BrowserActivity. */
public class ItemClickListener implements BaseAdapter.OnItemClickListener {

    /** The number and the object name the handler's place in its screen; it needs neither. */
    public ItemClickListener(int handler, Object owner) {
    }

    @Override
    public void onItemClick(View view, int position, HashMap<String, Object> item) {
        Context context = view.getContext();
        // String.valueOf turns a missing "img" into the text "null"; the tapped view's own context
        // starts the activity.
        context.startActivity(new Intent(context, BrowserActivity.class).putExtra("url", String.valueOf(item.get("img"))));
    }
}
