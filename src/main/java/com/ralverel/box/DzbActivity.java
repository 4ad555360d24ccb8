/*
 * Builds a form where the user enters text, picks a style name from five fixed options, chooses
 * text and background colors in color-wheel dialogs and sets two values on seekbars, then starts
 * Dzb1Activity with all of them as string extras. The color dialogs write the confirmed color into
 * the paired fields wzys/wz and bjys/bj. The floating confirm button's handler reads those fields
 * and takes the seekbar values at click time. onCreate binds every view in initialize before
 * initializeLogic styles and seeds them, and that order is required.
 */
package com.ralverel.box;

import android.content.DialogInterface;
import android.content.Intent;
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
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;

import com.flask.colorpicker.ColorPickerView;
import com.flask.colorpicker.OnColorSelectedListener;
import com.flask.colorpicker.builder.ColorPickerClickListener;
import com.flask.colorpicker.builder.ColorPickerDialogBuilder;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.Random;

public class DzbActivity extends AppCompatActivity {
	
	
	private AppBarLayout _appbarLayout;
	private CoordinatorLayout _coordinatorLayout;
	private Toolbar _toolbar;
	private LinearLayout _linear;
	
	private ShadowLayout linear1;
	private SmartRefreshLayout sl;
	private LinearLayout linear2;
	private ImageView imageview1;
	private TextView textview1;
	private NestedScrollView vscroll1;
	private LinearLayout linear3;
	private TextInputLayout textinputlayout1;
	private TextInputLayout textinputlayout2;
	private LinearLayout linear4;
	private MaterialCardView cardview5;
	private MaterialCardView cardview6;
	private TextInputEditText edittext1;
	private AutoCompleteTextView autocomplete1;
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
	
	/**
	 * Integer colors passed to the pickers as their initial color, so reopening a dialog starts
	 * from the last confirmed choice; they start as opaque black and white.
	 */
	private int wzys = Color.BLACK;
	private int bjys = Color.WHITE;
	/**
	 * String forms of the two colors that are sent as extras; they stay empty until
	 * initializeLogic sets them to match the integer defaults, and a confirmed pick then replaces
	 * them.
	 */
	private String wz = "";
	private String bj = "";
	/**
	 * Hold the seekbar values as doubles; initializeLogic seeds them with 800 and 120, and each
	 * confirm click overwrites them from the seekbars.
	 */
	private double sd = 0;
	private double dx = 0;
	/**
	 * A single Intent is reused for every launch; each valid confirm overwrites the same extra
	 * keys before startActivity.
	 */
	private Intent intent = new Intent();
	
	@Override
	protected void onCreate(Bundle _savedInstanceState) {
		super.onCreate(_savedInstanceState);
		setContentView(R.layout.dzb);
		initialize(_savedInstanceState);
		initializeLogic();
	}
	
	private void initialize(Bundle _savedInstanceState) {
		_appbarLayout = findViewById(R.id._appbarLayout);
		_coordinatorLayout = findViewById(R.id._coordinatorLayout);
		_toolbar = findViewById(R.id._toolbar);
		_linear = findViewById(R.id._linear);
		// Installs the toolbar as the support action bar that the next two lines and the hide()
		// call in initializeLogic act on.
		setSupportActionBar(_toolbar);
		
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		getSupportActionBar().setHomeButtonEnabled(true);
		_toolbar.setNavigationOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				onBackPressed();
			}
		});
		
		linear1 = findViewById(R.id.linear1);
		sl = findViewById(R.id.sl);
		linear2 = findViewById(R.id.linear2);
		imageview1 = findViewById(R.id.imageview1);
		textview1 = findViewById(R.id.textview1);
		vscroll1 = findViewById(R.id.vscroll1);
		linear3 = findViewById(R.id.linear3);
		textinputlayout1 = findViewById(R.id.textinputlayout1);
		textinputlayout2 = findViewById(R.id.textinputlayout2);
		linear4 = findViewById(R.id.linear4);
		cardview5 = findViewById(R.id.cardview5);
		cardview6 = findViewById(R.id.cardview6);
		edittext1 = findViewById(R.id.edittext1);
		autocomplete1 = findViewById(R.id.autocomplete1);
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
		
		// Tapping this image closes the screen without launching anything.
		imageview1.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		
		// Only onTextChanged does work: any edit clears the error the confirm button sets on empty
		// input, so the message goes away as soon as the user types.
		edittext1.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence _charSeq, int _start, int _before, int _count) {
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
		com.gyf.immersionbar.ImmersionBar.with(this)
		.fitsSystemWindows(true)
		.barColor(R.color.white)
		.statusBarDarkFont(true)
		.navigationBarDarkIcon(true)
		.keyboardEnable(true)
		.keyboardMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN)
		.init();
		//设置沉浸式状态栏
		getSupportActionBar().hide();
		//隐藏ActionBar
		sl.setEnableOverScrollBounce(true);
		//boolean值true为启用,false为禁用
		sl.setEnablePureScrollMode(true);
		//纯滚动模式一旦启用（true），Header和Footer将永远不会被触发。
		sl.setEnableLoadMore(true);
		//启用上拉加载更多
		final String[] ss = new String[] {"EVAPORATE", "FALL", "LINE", "SCALE", "TYPER"};
		// Fills the dropdown with the five fixed names; the confirm handler later sends whatever
		// text the field holds as "style", including an empty string if nothing was chosen.
		ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, R.layout.cat_exposed_dropdown_popup_item, ss);
		// 从String []获取数据
		autocomplete1.setAdapter(adapter);
		// 为自动完成设置Adapter
		
		_setRipple(imageview1, "#FFFFFF", 24);
		// 设置任意控件背景波纹效果
		_ExtendedFloating();
		// 添加浮动按钮;
		sd = 800;
		// dx seeds seekbar1 and sd seeds seekbar2; both are whole numbers, so the int casts below
		// lose nothing.
		dx = 120;
		// These match the default integer colors, so an untouched form sends a white background
		// and black text.
		bj = "#FFFFFF";
		wz = "#000000";
		seekbar1.setProgress((int)dx);
		// 快速设置seekbar1的值
		seekbar2.setProgress((int)sd);
		// 快速设置seekbar2的值
		textview1.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/font_bold.ttf"), Typeface.BOLD);
		// _dp2px returns a whole pixel count, so at density 2.0 each corner gets a radius of 16
		// px.
		textinputlayout1.setBoxCornerRadii((int)_dp2px(8), (int)_dp2px(8), (int)_dp2px(8), (int)_dp2px(8));
		textinputlayout2.setBoxCornerRadii((int)_dp2px(8), (int)_dp2px(8), (int)_dp2px(8), (int)_dp2px(8));
		// 为文本输入框设置圆角半径
	}
	
	/**
	 * The int cast truncates: at density 2.625, 20 dp is 52.5 px and becomes 52.
	 */
	private int dp2px(float _dp) {
		return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, _dp, getResources().getDisplayMetrics());
	}
	
	@Override
	protected void onActivityResult(int _requestCode, int _resultCode, Intent _data) {
		
		super.onActivityResult(_requestCode, _resultCode, _data);
	}
	
	/**
	 * Truncates like dp2px but returns the whole-pixel value as a double, so callers cast it back
	 * to int.
	 */
	public double _dp2px(final double _dp) {
		return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,(float)_dp,getResources().getDisplayMetrics());
	}
	
	/**
	 * Fills a rounded shape with the parsed color and uses it as the ripple's content. The radius
	 * is cut to whole dp before conversion, so 24 gives dp2px(24). The color list pairs one empty
	 * state set, which matches every state, with grey 0xFFBDBDBD. Color.parseColor throws
	 * IllegalArgumentException on a string it cannot parse.
	 */
	public void _setRipple(final View _view ,final String _color ,final double _radius) {
		android.graphics.drawable.GradientDrawable gd = new android.graphics.drawable.GradientDrawable();
		gd.setColor(Color.parseColor( _color ));
		gd.setCornerRadius(dp2px((int)_radius));
		_view.setBackground(new android.graphics.drawable.RippleDrawable(new android.content.res.ColorStateList(new int[][] {new int[] {}}, new int[] {0xFFBDBDBD}), gd, null));
	}
	
	/**
	 * Creates the confirm button in code. CoordinatorLayout.LayoutParams are needed so the gravity
	 * pins it to the bottom end with 20 dp margins. Each call adds another button, and
	 * initializeLogic calls it once.
	 */
	public void _ExtendedFloating() {
		final com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton fab = new com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton(this);
		fab.setLayoutParams(new CoordinatorLayout.LayoutParams(CoordinatorLayout.LayoutParams.WRAP_CONTENT,CoordinatorLayout.LayoutParams.WRAP_CONTENT));
		CoordinatorLayout.LayoutParams prm = (CoordinatorLayout.LayoutParams)fab.getLayoutParams(); 
		prm.gravity= Gravity.BOTTOM|Gravity.END;
		prm.setMargins(dp2px(20),dp2px(20),dp2px(20),dp2px(20));
		fab.setLayoutParams(prm);
		fab.setText("确定");
		fab.setTextColor(Color.parseColor("#FFFFFF"));
		fab.setBackgroundColor(Color.parseColor("#5187f4"));
		fab.setIconTint(android.content.res.ColorStateList.valueOf(Color.parseColor("#FFFFFF")));
		fab.setIconGravity(com.google.android.material.button.MaterialButton.ICON_GRAVITY_START);
		fab.setIconResource(R.drawable.done);
		_coordinatorLayout.addView(fab);
		fab.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				// The seekbars are read only here, so moving them does nothing until confirm is
				// tapped.
				dx = seekbar1.getProgress();
				sd = seekbar2.getProgress();
				// Empty text blocks the launch and shows the error. Whitespace-only text passes
				// because the length is checked without trimming.
				if (edittext1.getText().toString().length() == 0) {
					textinputlayout1.setError("输入不能为空");
					textinputlayout1.setErrorEnabled(true);
				}
				else {
					intent.setClass(getApplicationContext(), Dzb1Activity.class);
					intent.putExtra("nr", edittext1.getText().toString());
					intent.putExtra("style", autocomplete1.getText().toString());
					intent.putExtra("wzys", wz);
					intent.putExtra("bjys", bj);
					// The cast to long drops the fraction before String.valueOf, so progress 120
					// is sent as "120", not "120.0".
					intent.putExtra("dx", String.valueOf((long)(dx)));
					intent.putExtra("sd", String.valueOf((long)(sd)));
					startActivity(intent);
				}
			}
		});
	}
	
	/**
	 * Opens the text-color wheel at wzys. Only the positive button changes state; the
	 * live-selection listener and the negative button are empty, so cancelling keeps the previous
	 * color.
	 */
	public void _wzColor() {
		ColorPickerDialogBuilder
		.with(this)
		.setTitle("文字颜色")
		.initialColor(wzys)
		.wheelType(ColorPickerView.WHEEL_TYPE.FLOWER)
		.density(12)
		.setOnColorSelectedListener(new OnColorSelectedListener() {
			@Override
			public void onColorSelected(final int selectedColor) {
				
			}
		})
		.setPositiveButton("确定", new ColorPickerClickListener() {
			@Override
			public void onClick(DialogInterface d, final int selectedColor, final Integer[] allColors) {
				wzys = selectedColor;
				cardview3.setCardBackgroundColor(wzys);
				// Integer.toHexString includes the alpha byte, so opaque black 0xFF000000 becomes
				// "#ff000000", eight digits unlike the six-digit default "#000000"; leading zeros
				// are not padded.
				wz = "#" + Integer.toHexString(selectedColor);
			}
		})
		.setNegativeButton("取消", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface d, final int which) {
				
			}
		})
		.showBorder(true)
		.build()
		.show();
	}
	
	
	/**
	 * Same flow as _wzColor, applied to bjys, bj and cardview4, and built without the showBorder
	 * call.
	 */
	public void _bjColor() {
		ColorPickerDialogBuilder
		.with(this)
		.setTitle("背景颜色")
		.initialColor(bjys)
		.wheelType(ColorPickerView.WHEEL_TYPE.FLOWER)
		.density(12)
		.setOnColorSelectedListener(new OnColorSelectedListener() {
			@Override
			public void onColorSelected(final int selectedColor) {
				
			}
		})
		.setPositiveButton("确定", new ColorPickerClickListener() {
			@Override
			public void onClick(DialogInterface d, final int selectedColor, final Integer[] allColors) {
				bjys = selectedColor;
				bj = "#" + Integer.toHexString(selectedColor);
				cardview4.setCardBackgroundColor(bjys);
			}
		})
		.setNegativeButton("取消", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface d, final int which) {
				
			}
		})
		.build()
		.show();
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
	
	@Deprecated
	public int getRandom(int _min, int _max) {
		Random random = new Random();
		return random.nextInt(_max - _min + 1) + _min;
	}
	
	@Deprecated
	public ArrayList<Double> getCheckedItemPositionsToArray(ListView _list) {
		ArrayList<Double> _result = new ArrayList<Double>();
		SparseBooleanArray _arr = _list.getCheckedItemPositions();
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
}
