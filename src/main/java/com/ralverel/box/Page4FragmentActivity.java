/*
 * Shows a card page whose top panel has a white background with rounded top corners and an
 * elevation shadow, and whose card opens BangActivity when tapped. onCreateView inflates the
 * layout, and initialize binds the views and attaches the click listener. initializeLogic then
 * styles the panels with _setShapea and _set3d, and both convert their dp values to pixels through
 * dp2px.
 */
package com.ralverel.box;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;

import com.google.android.material.card.MaterialCardView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class Page4FragmentActivity extends Fragment {
	
	
	private SmartRefreshLayout sl;
	private NestedScrollView vscroll1;
	/**
	 * A single Intent is reused for every tap, and setClass overwrites its target each time.
	 */
	private Intent intent = new Intent();
	
	private LinearLayout linear1;
	private LinearLayout linear3;
	private LinearLayout linear2;
	private ImageView imageview1;
	private LinearLayout linear4;
	private MaterialCardView cardview3;
	private TextView textview1;
	private TextView textview2;
	private TextView textview3;
	
	@Override
	@NonNull
	public View onCreateView(@NonNull LayoutInflater _inflater, @Nullable ViewGroup _container, @Nullable Bundle _savedInstanceState) {
		View _view = _inflater.inflate(R.layout.page4_fragment, _container, false);
		initialize(_savedInstanceState, _view);
		initializeLogic();
		return _view;
	}
	
	private void initialize(Bundle _savedInstanceState, View _view) {
		sl = _view.findViewById(R.id.sl);
		vscroll1 = _view.findViewById(R.id.vscroll1);
		linear1 = _view.findViewById(R.id.linear1);
		linear3 = _view.findViewById(R.id.linear3);
		linear2 = _view.findViewById(R.id.linear2);
		imageview1 = _view.findViewById(R.id.imageview1);
		linear4 = _view.findViewById(R.id.linear4);
		cardview3 = _view.findViewById(R.id.cardview3);
		textview1 = _view.findViewById(R.id.textview1);
		textview2 = _view.findViewById(R.id.textview2);
		textview3 = _view.findViewById(R.id.textview3);
		
		cardview3.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				intent.setClass(getContext(), BangActivity.class);
				startActivity(intent);
			}
		});
	}
	
	private void initializeLogic() {
		sl.setEnableOverScrollBounce(true);
		sl.setEnablePureScrollMode(true);
		sl.setEnableLoadMore(true);
		_setShapea(linear2, "#FFFFFF", 20);
		_setShapea(linear3, "#F5F5F5", 8);
		_set3d(linear2, 4);
	}
	
	@Override
	public void onActivityResult(int _requestCode, int _resultCode, Intent _data) {
		super.onActivityResult(_requestCode, _resultCode, _data);
	}
	
	/**
	 * Converts dp to pixels for the current screen density and truncates the result to int: 20 dp
	 * at density 2.0 gives 40.
	 */
	private int dp2px(float dpValue) {
		return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dpValue, getResources().getDisplayMetrics());
	}
	
	
	public void _setShapea(final View _view, final String _color, final double _radius) {
		android.graphics.drawable.GradientDrawable gd = new android.graphics.drawable.GradientDrawable();
		gd.setColor(Color.parseColor(_color));
		// A stroke of width zero draws no border.
		gd.setStroke(0, Color.parseColor(_color));
		// Corner radii are given as x/y pairs for the top-left, top-right, bottom-right and
		// bottom-left corners, so only the two top corners are rounded. The radius is truncated to
		// whole dp before conversion, so 8.7 is treated as 8.
		float[] radii = {dp2px((int)_radius),dp2px((int)_radius),dp2px((int)_radius),dp2px((int)_radius),dp2px(0),dp2px(0),dp2px(0),dp2px(0)};
		gd.setCornerRadii(radii);
		_view.setBackground(gd);
	}
	
	
	public void _set3d(final View _v, final double _h) {
		// Elevation makes the platform draw a shadow under the view. The height is truncated to
		// whole dp and then converted to pixels.
		_v.setElevation(dp2px((int)_h));
	}
	
}
