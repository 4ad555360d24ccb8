/*
 * Stand-in for Alerter (com.tapadoo.alerter), which no registry here serves: a banner with a title
 * and a text in the given colour over the top of the activity's content, gone after a few seconds.
 * Only the members the app calls.
 */
package com.tapadoo.alerter;

import android.app.Activity;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

public final class Alerter {

	private static final long DURATION = 3000;

	private final Activity activity;
	private final LinearLayout banner;
	private final TextView title;
	private final TextView text;

	private Alerter(Activity activity) {
		this.activity = activity;
		banner = new LinearLayout(activity);
		banner.setOrientation(LinearLayout.VERTICAL);
		int padding = (int) (16 * activity.getResources().getDisplayMetrics().density);
		banner.setPadding(padding, padding * 2, padding, padding);
		title = new TextView(activity);
		title.setTypeface(Typeface.DEFAULT_BOLD);
		text = new TextView(activity);
		for (TextView view : new TextView[]{title, text}) {
			view.setTextColor(0xFFFFFFFF);
			banner.addView(view);
		}
	}

	public static Alerter create(Activity activity) {
		return new Alerter(activity);
	}

	public Alerter setTitle(CharSequence title) {
		this.title.setText(title);
		return this;
	}

	public Alerter setText(CharSequence text) {
		this.text.setText(text);
		return this;
	}

	public Alerter setBackgroundColorInt(int color) {
		banner.setBackgroundColor(color);
		return this;
	}

	public void show() {
		final ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
		decor.addView(banner, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.TOP));
		banner.postDelayed(new Runnable() {
			@Override
			public void run() {
				decor.removeView(banner);
			}
		}, DURATION);
	}
}
