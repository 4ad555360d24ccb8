/*
 * Full-screen scrolling banner. initializeLogic styles the text from the intent extras and widens
 * the view to the text's measured width, then _Scroll starts an endless translationX animation
 * across the screen. onDestroy cancels that animation.
 */
package com.ralverel.box;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.graphics.Color;
import android.os.Bundle;
import android.view.WindowManager;
import android.view.animation.LinearInterpolator;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Full-screen LED banner: the text "nr" in colour "wzys" on "bjys" at size "dx", running across the
 * screen without end, faster for a higher "sd". Colours arrive as "#RRGGBB" or "#aarrggbb", size and
 * speed as whole-number strings.
 */
public class Led1Activity extends AppCompatActivity {
	
	private LinearLayout linear1;
	private TextView textview1;
	
	/**
	 * Starts as an empty animator so onDestroy can cancel it even if _Scroll never ran.
	 */
	private ObjectAnimator objectAnimator = new ObjectAnimator();
	
	@Override
	protected void onCreate(Bundle _savedInstanceState) {
		super.onCreate(_savedInstanceState);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.led1);
		initialize(_savedInstanceState);
		initializeLogic();
	}
	
	private void initialize(Bundle _savedInstanceState) {
		linear1 = findViewById(R.id.linear1);
		textview1 = findViewById(R.id.textview1);
	}
	
	private void initializeLogic() {
		linear1.setBackgroundColor(Color.parseColor(getIntent().getStringExtra("bjys")));
		textview1.setTextColor(Color.parseColor(getIntent().getStringExtra("wzys")));
		textview1.setTextSize(Float.parseFloat(getIntent().getStringExtra("dx")));
		textview1.setText(getIntent().getStringExtra("nr"));
		// The text keeps its whole width, wider than the screen if need be, so that it can run in
		// at the right edge and out at the left.
		textview1.getLayoutParams().width = (int) Math.ceil(textview1.getPaint().measureText(getIntent().getStringExtra("nr")));
		// Size and text are set first: the width above is measured with the paint at that size,
		// and _Scroll reads that width as the distance the text must travel to leave.
		_Scroll(Double.parseDouble(getIntent().getStringExtra("sd")));
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
		// Cancels the endless animator so it stops updating the view once the screen is gone.
		objectAnimator.cancel();
	}
	
	/**
	 * One crossing runs from the right edge of the full-screen banner until the text has left at
	 * the left edge, and starts again. The crossing time falls as the speed rises: 40 ms a pixel at speed 0, 3 at speed 12.
	 */
	public void _Scroll(final double _speed) {
		float from = getResources().getDisplayMetrics().widthPixels;
		float to = -textview1.getLayoutParams().width;
		objectAnimator = ObjectAnimator.ofFloat(textview1, "translationX", from, to);
		// Distance times 40 ms over speed plus one: on a 1080-px screen with 920-px text, speed 0
		// gives 2000 × 40 = 80000 ms and speed 9 gives 8000 ms.
		objectAnimator.setDuration((long) ((from - to) * 40 / (_speed + 1)));
		// Each repeat starts again from the right edge, since the default repeat mode is RESTART.
		objectAnimator.setRepeatCount(ValueAnimator.INFINITE);
		// Linear so the text moves at a constant rate; the default ease would slow it near both
		// edges.
		objectAnimator.setInterpolator(new LinearInterpolator());
		objectAnimator.start();
	}
}
