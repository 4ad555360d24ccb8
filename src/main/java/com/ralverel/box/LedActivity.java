/*
 * Collects the settings for an LED-style text display and hands them to Led1Activity. The settings
 * are a text, a text colour, a background colour and two seek-bar values. `onCreate` binds views
 * and listeners first, then applies defaults and adds a confirm button built in code, which needs
 * the coordinator layout already bound. The two colour dialogs write the chosen colour twice: as
 * an int that seeds the picker next time and as a "#" hex string that is sent. The confirm button
 * reads both seek bars at click time, rejects empty text, and otherwise fills the shared intent
 * and starts the next screen.
 */
package com.ralverel.box;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.SparseBooleanArray;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;

import com.flask.colorpicker.OnColorSelectedListener;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.gyf.immersionbar.ImmersionBar;

import java.util.ArrayList;
import java.util.Random;

public class LedActivity extends AppCompatActivity {
	
	/**
	 * Int colours act only as each picker's starting colour and the swatch tint; bj and wz are the
	 * string forms actually sent. `initializeLogic` sets them to matching defaults so both agree
	 * before any pick.
	 */
	private int bjys = Color.WHITE;
	private int wzys = Color.BLACK;
	private String wz = "";
	private String bj = "";
	/**
	 * Overwritten from the seek bars on every confirm click, then sent as whole-number strings
	 * through a long cast.
	 */
	private double sd = 0;
	private double dx = 0;
	/**
	 * One intent is reused across clicks; the same extra keys are written each time, so later
	 * values replace earlier ones.
	 */
	private Intent intent = new Intent();
	
	private AppBarLayout _appbarLayout;
	private CoordinatorLayout _coordinatorLayout;
	private Toolbar _toolbar;
	private LinearLayout _linear;
	
	private ShadowLayout linear1;
	private com.scwang.smartrefresh.layout.SmartRefreshLayout sl;
	private LinearLayout linear2;
	private ImageView imageview1;
	private TextView textview1;
	private NestedScrollView vscroll1;
	private LinearLayout linear3;
	private TextInputLayout textinputlayout1;
	private LinearLayout linear4;
	private MaterialCardView cardview5;
	private MaterialCardView cardview6;
	private TextInputEditText edittext1;
	private MaterialCardView cardview1;
	private MaterialCardView cardview2;
	private LinearLayout linear5;
	private TextView textview2;
	private MaterialCardView cardview3;
	private LinearLayout linear6;
	private TextView textview3;
	private MaterialCardView cardview4;
	private LinearLayout linear8;
	private TextView textview5;
	private DiscreteSeekBar seekbar1;
	private LinearLayout linear9;
	private TextView textview6;
	private DiscreteSeekBar seekbar2;
	
	@Override
	protected void onCreate(Bundle _savedInstanceState) {
		super.onCreate(_savedInstanceState);
		setContentView(R.layout.led);
		initialize(_savedInstanceState);
		initializeLogic();
	}
	
	private void initialize(Bundle _savedInstanceState) {
		_appbarLayout = findViewById(R.id._appbarLayout);
		_coordinatorLayout = findViewById(R.id._coordinatorLayout);
		_toolbar = findViewById(R.id._toolbar);
		setSupportActionBar(_toolbar);
		// Safe to dereference here because `setSupportActionBar` has just installed the toolbar as
		// the action bar.
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		getSupportActionBar().setHomeButtonEnabled(true);
		_toolbar.setNavigationOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				onBackPressed();
			}
		});
		
		_linear = findViewById(R.id._linear);
		linear1 = findViewById(R.id.linear1);
		sl = findViewById(R.id.sl);
		linear2 = findViewById(R.id.linear2);
		imageview1 = findViewById(R.id.imageview1);
		textview1 = findViewById(R.id.textview1);
		vscroll1 = findViewById(R.id.vscroll1);
		linear3 = findViewById(R.id.linear3);
		textinputlayout1 = findViewById(R.id.textinputlayout1);
		linear4 = findViewById(R.id.linear4);
		cardview5 = findViewById(R.id.cardview5);
		cardview6 = findViewById(R.id.cardview6);
		edittext1 = findViewById(R.id.edittext1);
		cardview1 = findViewById(R.id.cardview1);
		cardview2 = findViewById(R.id.cardview2);
		linear5 = findViewById(R.id.linear5);
		textview2 = findViewById(R.id.textview2);
		cardview3 = findViewById(R.id.cardview3);
		linear6 = findViewById(R.id.linear6);
		textview3 = findViewById(R.id.textview3);
		cardview4 = findViewById(R.id.cardview4);
		linear8 = findViewById(R.id.linear8);
		textview5 = findViewById(R.id.textview5);
		seekbar1 = findViewById(R.id.seekbar1);
		linear9 = findViewById(R.id.linear9);
		textview6 = findViewById(R.id.textview6);
		seekbar2 = findViewById(R.id.seekbar2);
		
		// With the action bar hidden in `initializeLogic`, this image is the visible way back and
		// closes the screen directly.
		imageview1.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				finish();
			}
		});
		
		edittext1.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence _charSeq, int _start, int _before, int _count) {
				// Clears the "empty input" error set by the confirm button as soon as the user
				// types again.
				textinputlayout1.setErrorEnabled(false);
			}
			
			@Override
			public void beforeTextChanged(CharSequence _charSeq, int _start, int _count, int _after) {
			}
			
			@Override
			public void afterTextChanged(Editable _param1) {
			}
		});
		
		cardview3.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				_wzColor();
			}
		});
		
		cardview4.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				_bjColor();
			}
		});
	}
	
	private void initializeLogic() {
		// Makes the system bars white with dark icons and adjusts for the soft keyboard, which
		// starts hidden.
		ImmersionBar.with(this).fitsSystemWindows(true).barColor(R.color.white).statusBarDarkFont(true).navigationBarDarkIcon(true).keyboardEnable(true).keyboardMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN).init();
		getSupportActionBar().hide();
		sl.setEnableOverScrollBounce(true);
		// Pure scroll mode lets the layout bounce on overscroll without triggering any refresh or
		// load action.
		sl.setEnablePureScrollMode(true);
		sl.setEnableLoadMore(true);
		_ExtendedFloating();
		// Defaults: the seek bars start at 12 and 120, and the colour strings match the int
		// defaults of white background and black text.
		sd = 12;
		dx = 120;
		bj = "#FFFFFF";
		wz = "#000000";
		seekbar1.setProgress((int)sd);
		seekbar2.setProgress((int)dx);
		_setRipple(imageview1, "#FFFFFF", 24);
		textview1.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/font_bold.ttf"), Typeface.BOLD);
		// `_dp2px` returns a whole-pixel double, so each corner gets the same truncated 8dp value
		// as a float.
		textinputlayout1.setBoxCornerRadii((float)_dp2px(8), (float)_dp2px(8), (float)_dp2px(8), (float)_dp2px(8));
	}
	
	/**
	 * Truncates toward zero; for example 20dp at a density of 2.625 gives 52.5, which becomes 52
	 * pixels.
	 */
	private int dp2px (float dipValue) { return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dipValue, this.getResources().getDisplayMetrics()); }
	@Override
	protected void onActivityResult(int _requestCode, int _resultCode, Intent _data) {
		super.onActivityResult(_requestCode, _resultCode, _data);
	}
	
	@Deprecated
	public void showMessage(String _s) {
		Toast.makeText(getApplicationContext(), _s, Toast.LENGTH_SHORT).show();
	}

	@Deprecated
	public int getLocationX(View _v) {
		int _location[] = new int[2];
		_v.getLocationInWindow(_location);
		return _location[0];
	}
	
	@Deprecated
	public int getLocationY(View _v) {
		int _location[] = new int[2];
		_v.getLocationInWindow(_location);
		return _location[1];
	}
	
	/**
	 * Both bounds are inclusive. For example, min 3 and max 5 gives nextInt(3), which is 0 to 2,
	 * plus 3, so 3 to 5. If max is below min, the bound is not positive and nextInt throws.
	 */
	@Deprecated
	public int getRandom(int _min, int _max) {
		Random random = new Random();
		return random.nextInt(_max - _min + 1) + _min;
	}
	@Deprecated
	public ArrayList<Double> getCheckedItemPositionsToArray(ListView _list) {
		ArrayList<Double> _result = new ArrayList<Double>();
		SparseBooleanArray _arr = _list.getCheckedItemPositions();
		// The sparse array can hold positions whose value is false, so only true entries are kept.
		// Keys come out in ascending position order and are widened to doubles.
		for (int _iIdx = 0; _iIdx < _arr.size(); _iIdx++) {
			if (_arr.valueAt(_iIdx))
			_result.add((double)_arr.keyAt(_iIdx));
		}
		return _result;
	}
	
	@Deprecated
	public float getDip(int _input){
		return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, _input, getResources().getDisplayMetrics());
	}
	
	@Deprecated
	public int getDisplayWidthPixels(){
		return getResources().getDisplayMetrics().widthPixels;
	}
	
	@Deprecated
	public int getDisplayHeightPixels(){
		return getResources().getDisplayMetrics().heightPixels;
	}
	/**
	 * Builds a solid rounded shape in the given colour and wraps it in a gray ripple. The radius
	 * is cut to whole dp before conversion, so 24.7 acts as 24dp. `Color.parseColor` throws on a
	 * malformed colour string.
	 */
	public void _setRipple(final View _view, final String _color, final double _radius) {
		android.graphics.drawable.GradientDrawable gd = new android.graphics.drawable.GradientDrawable();
		gd.setColor(Color.parseColor(_color));
		gd.setCornerRadius(dp2px((int)_radius));
		
		// A colour state list with one empty state set matches every state, so the ripple colour
		// never changes.
		_view.setBackground(new android.graphics.drawable.RippleDrawable(new android.content.res.ColorStateList(new int[][]{new int[]{}}, new int[]{ Color.parseColor("#FFBDBDBD") }), gd, null));
	}
	
	
	/**
	 * Truncates to whole pixels, then widens back to double, so the result never has a fraction.
	 */
	public double _dp2px (final double _dp) {
		return ((int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, (float)_dp, getResources().getDisplayMetrics()));
	}
	
	
	/**
	 * Only the positive button commits a colour; the live-selection listener and the cancel button
	 * leave all state unchanged.
	 */
	public void _bjColor() {
		com.flask.colorpicker.builder.ColorPickerDialogBuilder cp= com.flask.colorpicker.builder.ColorPickerDialogBuilder.with(LedActivity.this);
		cp.setTitle("背景颜色");
		cp.initialColor(bjys);
		cp.wheelType(com.flask.colorpicker.ColorPickerView.WHEEL_TYPE.FLOWER);
		cp.density(12);
		cp.setOnColorSelectedListener(new OnColorSelectedListener(){
				public void onColorSelected(int selectedColor) {
				}
		});
		cp.setPositiveButton("确定", new com.flask.colorpicker.builder.ColorPickerClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int selectColor, Integer[] allColors) {
							bjys = selectColor;
							// `toHexString` keeps the alpha byte and drops leading zeros, so
							// opaque white becomes "#ffffffff", unlike the six-digit default
							// "#FFFFFF".
							bj = "#"+(Integer.toHexString(selectColor));
							cardview4.setCardBackgroundColor(bjys);
					}
				});
		cp.setNegativeButton("取消", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
							
					}
				});
		cp.build().show();
	}
	
	
	/**
	 * Mirrors the background picker for the text colour and also draws a border around the picker.
	 */
	public void _wzColor() {
		com.flask.colorpicker.builder.ColorPickerDialogBuilder cp= com.flask.colorpicker.builder.ColorPickerDialogBuilder.with(LedActivity.this);
		cp.setTitle("文字颜色");
		cp.initialColor(wzys);
		cp.wheelType(com.flask.colorpicker.ColorPickerView.WHEEL_TYPE.FLOWER);
		cp.density(12);
		cp.setOnColorSelectedListener(new OnColorSelectedListener(){
				public void onColorSelected(int selectedColor) {
				}
		});
		cp.setPositiveButton("确定", new com.flask.colorpicker.builder.ColorPickerClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int selectColor, Integer[] allColors) {
							wzys = selectColor;
							cardview3.setCardBackgroundColor(wzys);
							wz = "#"+(Integer.toHexString(selectColor));
					}
				});
		cp.setNegativeButton("取消", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
							
					}
				});
		cp.showBorder(true);
		cp.build().show();
	}
	
	/**
	 * Builds the confirm button in code and pins it to the bottom-end corner of the coordinator
	 * layout with 20dp margins on each side.
	 */
	public void _ExtendedFloating() {
		CoordinatorLayout.LayoutParams _LayParam = new CoordinatorLayout.LayoutParams(CoordinatorLayout.LayoutParams.WRAP_CONTENT, CoordinatorLayout.LayoutParams.WRAP_CONTENT); 
		ExtendedFloatingActionButton _ExFabButton = new ExtendedFloatingActionButton(LedActivity.this);
		
_LayParam.gravity = (Gravity.END | Gravity.BOTTOM);
		_LayParam.setMargins(dp2px(20), dp2px(20), dp2px(20), dp2px(20));
		_ExFabButton.setLayoutParams(_LayParam);
		
		_ExFabButton.setText("确定");
		_ExFabButton.setTextColor(Color.parseColor("#FFFFFF"));
		ColorStateList csl5 = ColorStateList.valueOf(Color.parseColor("#FFFFFF"));
		_ExFabButton.setIconTint(csl5);
		_ExFabButton.setBackgroundColor(Color.parseColor("#5187f4"));
		_ExFabButton.setIconGravity(ExtendedFloatingActionButton.ICON_GRAVITY_START);
		_ExFabButton.setIconResource(R.drawable.done);
		_coordinatorLayout.addView(_ExFabButton);
		_ExFabButton.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View _view) {
							// Progress is read at click time so the latest slider positions are
							// sent.
							sd = seekbar1.getProgress();
							dx = seekbar2.getProgress();
							// Only zero length is rejected; text of spaces alone passes and is
							// sent as is.
							if(edittext1.getText().toString().length() == 0) {
									textinputlayout1.setError("输入不能为空");
									textinputlayout1.setErrorEnabled(true);
							}
							else {
									// Extras are all strings: the text, the two "#" colour
									// strings, and sd and dx as decimal integers, for example 12
									// becomes "12".
									intent.putExtra("nr",edittext1.getText().toString());
									intent.putExtra("wzys",wz);
									intent.putExtra("bjys",bj);
									intent.putExtra("sd",String.valueOf((long)(sd)));
									intent.putExtra("dx",String.valueOf((long)(dx)));
									intent.setClass(getApplicationContext(), Led1Activity.class);
									startActivity(intent);
							}
					}
				});
	}
	
}
