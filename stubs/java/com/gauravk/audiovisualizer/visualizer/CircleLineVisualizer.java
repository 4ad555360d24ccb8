/*
 * Stand-in for CircleLineVisualizer (com.gauravk.audiovisualizer), which no registry here serves.
 * The real view renders the audio session's waveform; this one keeps the colour and the session it
 * is given and draws a plain ring in that colour.
 */
package com.gauravk.audiovisualizer.visualizer;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

public class CircleLineVisualizer extends View {

	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private int audioSessionId = -1;

	public CircleLineVisualizer(Context context, AttributeSet attrs) {
		super(context, attrs);
		paint.setStyle(Paint.Style.STROKE);
		paint.setStrokeWidth(4 * getResources().getDisplayMetrics().density);
	}

	public void setColor(int color) {
		paint.setColor(color);
		invalidate();
	}

	public void setAudioSessionId(int audioSessionId) {
		this.audioSessionId = audioSessionId;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, Math.min(getWidth(), getHeight()) * 0.35f, paint);
	}
}
