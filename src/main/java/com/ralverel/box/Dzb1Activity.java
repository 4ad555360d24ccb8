/*
 * Shows one piece of text full screen. onCreate sets the full-screen flag and layout, initialize
 * finds the two views, and initializeLogic applies colours, size and text from the intent before
 * starting the entry animation. _Animation must run after setText, since the TYPER style reads the
 * text back out of the view.
 */
package com.ralverel.box;

import android.animation.ValueAnimator;
import android.graphics.Color;
import android.os.Bundle;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.BounceInterpolator;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Full-screen big text: "nr" in colour "wzys" on "bjys" at size "dx", brought in by the animation
 * named in "style" over "sd" ms. Colours arrive as "#RRGGBB" or "#aarrggbb", size and time as
 * whole-number strings.
 */
public class Dzb1Activity extends AppCompatActivity {
	
	private LinearLayout linear1;
	private TextView textview1;
	
	@Override
	protected void onCreate(Bundle _savedInstanceState) {
		super.onCreate(_savedInstanceState);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.dzb1);
		initialize(_savedInstanceState);
		initializeLogic();
	}
	
	private void initialize(Bundle _savedInstanceState) {
		linear1 = findViewById(R.id.linear1);
		textview1 = findViewById(R.id.textview1);
	}
	
	private void initializeLogic() {
		// parseColor throws on a null or unreadable string, so every extra must be present and
		// well-formed before the screen opens.
		linear1.setBackgroundColor(Color.parseColor(getIntent().getStringExtra("bjys")));
		textview1.setTextColor(Color.parseColor(getIntent().getStringExtra("wzys")));
		// The one-argument setTextSize takes scaled pixels, so "60" means 60 sp.
		textview1.setTextSize(Float.parseFloat(getIntent().getStringExtra("dx")));
		textview1.setText(getIntent().getStringExtra("nr"));
		_Animation(getIntent().getStringExtra("style"), Long.parseLong(getIntent().getStringExtra("sd")));
	}
	
	/**
	 * EVAPORATE rises out of nothing, FALL drops from the top and bounces, LINE is drawn out from the
	 * left, SCALE grows from the middle and TYPER types one letter after another. Any other style
	 * leaves the text still.
	 */
	public void _Animation(final String _style, final long _duration) {
		// Stays null for TYPER and unknown styles, which keeps them out of the startAnimation step
		// below.
		Animation animation = null;
		if (_style.equals("EVAPORATE")) {
			AnimationSet set = new AnimationSet(true);
			set.addAnimation(new AlphaAnimation(0, 1));
			// Rises from half its own height below its place while fading in; the set's true makes
			// both parts share one interpolator.
			set.addAnimation(new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0));
			animation = set;
		}
		if (_style.equals("FALL")) {
			// Starts one full parent height above and falls to its place; the bounce interpolator
			// makes it hop at the bottom.
			animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_PARENT, -1, Animation.RELATIVE_TO_SELF, 0);
			animation.setInterpolator(new BounceInterpolator());
		}
		if (_style.equals("LINE")) {
			// Width scales from 0 to 1 with height fixed, pivoted at the left edge and vertical
			// middle, so the text unrolls rightwards.
			animation = new ScaleAnimation(0, 1, 1, 1, Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0.5f);
		}
		if (_style.equals("SCALE")) {
			animation = new ScaleAnimation(0, 1, 0, 1, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
		}
		if (animation != null) {
			animation.setDuration(_duration);
			textview1.startAnimation(animation);
		}
		// Animates the visible length instead of the view: for "HELLO" the value runs 0 to 5,
		// showing "" up to "HELLO". ValueAnimator's default ease-in-out makes letters come slower
		// at the start and end.
		if (_style.equals("TYPER")) {
			final String _text = textview1.getText().toString();
			ValueAnimator typer = ValueAnimator.ofInt(0, _text.length());
			typer.setDuration(_duration);
			typer.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
				@Override
				public void onAnimationUpdate(ValueAnimator _animator) {
					textview1.setText(_text.substring(0, (int) _animator.getAnimatedValue()));
				}
			});
			typer.start();
		}
	}
}
