/*
 * Stand-in for LrcView (me.wcy.lrcview), which no registry here serves: it reads lyrics of
 * "[mm:ss.xx]text" lines and shows the line whose time has come. Only the members the app calls.
 */
package me.wcy.lrcview;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class LrcView extends AppCompatTextView {

	private static final Pattern TIME = Pattern.compile("\\[(\\d+):(\\d+(?:\\.\\d+)?)]");

	/** Each line's text by the time, in ms, at which it is sung. */
	private final TreeMap<Long, String> lines = new TreeMap<>();

	public LrcView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void loadLrc(String lrcText) {
		lines.clear();
		for (String line : lrcText.split("\\r?\\n")) {
			// a line may start with several time tags, for the times it is sung again
			Matcher tag = TIME.matcher(line);
			List<Long> times = new ArrayList<>();
			int end = 0;
			while (tag.region(end, line.length()).lookingAt()) {
				times.add(Long.parseLong(tag.group(1)) * 60000 + Math.round(Double.parseDouble(tag.group(2)) * 1000));
				end = tag.end();
			}
			for (Long time : times) {
				lines.put(time, line.substring(end).trim());
			}
		}
		updateTime(0);
	}

	public void updateTime(long time) {
		Map.Entry<Long, String> line = lines.floorEntry(time);
		setText(line == null ? "" : line.getValue());
	}
}
