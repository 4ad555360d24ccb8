/*
 * Runs a two-language text translation screen. The two language cards open dialogs of tappable
 * labels; a tap stores a language code in left or right and shows the label in textview1 or
 * textview2. The send card URL-encodes the typed text and issues a GET request carrying both
 * codes. The response listener cuts the first translated segment out of the body and puts it in
 * autocomplete1, which the copy and speak buttons read. initialize must run before
 * initializeLogic, which sets the default codes and styles the bound views; the TextToSpeech
 * engine created in initialize is shut down in onDestroy.
 */
package com.ralverel.box;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.AlertDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.os.Bundle;
import android.speech.tts.TextToSpeech;
import android.util.DisplayMetrics;
import android.util.SparseBooleanArray;
import android.util.TypedValue;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.DecelerateInterpolator;
import android.view.inputmethod.InputMethodManager;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;

import com.example.library.AutoFlowLayout;
import com.example.library.FlowAdapter;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.card.MaterialCardView;
import com.gyf.immersionbar.ImmersionBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.tapadoo.alerter.Alerter;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Random;

public class FanActivity extends AppCompatActivity {
	
	/**
	 * Holds the label most recently tapped in either language dialog; it is only compared right
	 * after being set, so both dialogs can share it.
	 */
	private String name = "";
	/**
	 * Source language code sent as the sl parameter; set to "auto" in initializeLogic and replaced
	 * only when a source label is tapped.
	 */
	private String left = "";
	/**
	 * Target language code sent as the tl parameter; defaults to "en" and is always a concrete
	 * code, because the target list offers no auto option.
	 */
	private String right = "";
	/**
	 * Last translation extracted from a response; the same text is written to autocomplete1.
	 */
	private String nr = "";
	
	private AppBarLayout _appbarLayout;
	private CoordinatorLayout _coordinatorLayout;
	private Toolbar _toolbar;
	private LinearLayout _linear;
	
	private ShadowLayout linear1;
	private SmartRefreshLayout sl;
	private LinearLayout linear2;
	private ImageView imageview1;
	private TextView textview;
	private NestedScrollView vscroll1;
	private LinearLayout linear3;
	private LinearLayout linear4;
	private EditText edittext1;
	private RelativeLayout linear7;
	private MaterialCardView cardview1;
	private MaterialCardView cardview2;
	private LinearLayout linear5;
	private TextView textview1;
	private LinearLayout linear6;
	private TextView textview2;
	private MaterialCardView cardview3;
	private LinearLayout linear8;
	private LinearLayout linear9;
	private AutoCompleteTextView autocomplete1;
	private LinearLayout linear10;
	private ImageView imageview4;
	private ImageView imageview3;
	private MaterialCardView cardview4;
	private MaterialCardView cardview5;
	private ImageView imageview2;
	
	/**
	 * Issues the translation GET request; its results arrive in _fan_request_listener.
	 */
	private RequestNetwork fan;
	/**
	 * Spoken output for the result text; released in onDestroy.
	 */
	private TextToSpeech tts;
	private RequestNetwork.RequestListener _fan_request_listener;
	
	@Override
	protected void onCreate(Bundle _savedInstanceState) {
		super.onCreate(_savedInstanceState);
		setContentView(R.layout.fan);
		// Views and listeners are bound first, because initializeLogic styles the image views and
		// the refresh layout and assumes they are already found.
		initialize(_savedInstanceState);
		initializeLogic();
	}
	
	private void initialize(Bundle _savedInstanceState) {
		_appbarLayout = findViewById(R.id._appbarLayout);
		_coordinatorLayout = findViewById(R.id._coordinatorLayout);
		_toolbar = findViewById(R.id._toolbar);
		// The toolbar has to become the support action bar before getSupportActionBar() returns
		// it; initializeLogic later hides that bar.
		setSupportActionBar(_toolbar);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		getSupportActionBar().setHomeButtonEnabled(true);
		_toolbar.setNavigationOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _v) {
				onBackPressed();
			}
		});
		_linear = findViewById(R.id._linear);
		
		linear1 = findViewById(R.id.linear1);
		sl = findViewById(R.id.sl);
		linear2 = findViewById(R.id.linear2);
		imageview1 = findViewById(R.id.imageview1);
		textview = findViewById(R.id.textview);
		vscroll1 = findViewById(R.id.vscroll1);
		linear3 = findViewById(R.id.linear3);
		linear4 = findViewById(R.id.linear4);
		edittext1 = findViewById(R.id.edittext1);
		linear7 = findViewById(R.id.linear7);
		cardview1 = findViewById(R.id.cardview1);
		cardview2 = findViewById(R.id.cardview2);
		linear5 = findViewById(R.id.linear5);
		textview1 = findViewById(R.id.textview1);
		linear6 = findViewById(R.id.linear6);
		textview2 = findViewById(R.id.textview2);
		cardview3 = findViewById(R.id.cardview3);
		linear8 = findViewById(R.id.linear8);
		linear9 = findViewById(R.id.linear9);
		autocomplete1 = findViewById(R.id.autocomplete1);
		linear10 = findViewById(R.id.linear10);
		imageview4 = findViewById(R.id.imageview4);
		imageview3 = findViewById(R.id.imageview3);
		cardview4 = findViewById(R.id.cardview4);
		cardview5 = findViewById(R.id.cardview5);
		imageview2 = findViewById(R.id.imageview2);
		fan = new RequestNetwork(this);
		// Created with no init listener, so nothing is notified when the engine becomes ready.
		tts = new TextToSpeech(getApplicationContext(), null);
		
		imageview1.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				finish();
			}
		});
		
		cardview1.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				// Screen width in pixels, used below to size the dialog window.
				DisplayMetrics metrics = new DisplayMetrics(); 
				getWindowManager().getDefaultDisplay().getMetrics(metrics); 
				int screenWidth = metrics.widthPixels;  
				
				// Seventeen source labels; the array order gives both the adapter positions and
				// the lookup in onItemClick, so a label has to keep its index in both.
				final String[] mData1 = { "自动检测", "简体中文", "英语", "日语", "韩语", "法语", "西班牙语", "葡萄牙语", "阿拉伯语", "俄语", "泰语", "德语", "意大利语", "希腊语", "越南语", "缅甸语", "繁体中文" };
				AlertDialog mDialog = new AlertDialog.Builder(FanActivity.this).create();
				mDialog.setTitle("选择语言");
				// The dialog body comes from fan_qh, and the flow layout of labels is added into
				// that layout's linear4 container.
				View mView = getLayoutInflater().inflate(R.layout.fan_qh, null); mDialog.setView(mView);
				LinearLayout mShadow = mView.findViewById(R.id.linear4);
				AutoFlowLayout<String> mFlow = new AutoFlowLayout<>(FanActivity.this); 
				LinearLayout.LayoutParams mParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT); 
				mFlow.setLayoutParams(mParams);
				// A very high line limit lets every label wrap onto as many rows as it needs.
				mFlow.setMaxLines(999);
				mShadow.addView(mFlow); 
				mFlow.setAdapter(new FlowAdapter(Arrays.asList(mData1)) {
						@Override
						public View getView(int position) {
							View vi = getLayoutInflater().inflate(R.layout.item_gn, null);
							LinearLayout linear = vi.findViewById(R.id.linear1);
							TextView textview = vi.findViewById(R.id.textview1);
							// Each label item gets a light rounded ripple background with a 40dp
							// corner.
							_setRipple(linear, "#F5F5F5", 40);
							textview.setText(mData1[position]);
							return vi;
						}
					});  
					mFlow.setOnItemClickListener(new AutoFlowLayout.OnItemClickListener() {
							@Override
							public void onItemClick(int position, View itemView) {
								// The tapped position indexes the same array the adapter drew
								// from, so name equals the text the user saw.
								name = mData1[position]; 
								mDialog.dismiss();
								// Independent ifs, at most one of which matches; every label in
								// mData1 has a branch, so a tap always sets left and textview1
								// together. Example: tapping the label at index 2 sets left to
								// "en".
								if (name.equals("自动检测")) {
									left = "auto";
									textview1.setText("自动检测");
								}
								if (name.equals("简体中文")) {
									left = "zh-cn";
									textview1.setText("简体中文");
								}
								if (name.equals("英语")) {
									left = "en";
									textview1.setText("英语");
								}
								if (name.equals("日语")) {
									left = "ja";
									textview1.setText("日语");
								}
								if (name.equals("韩语")) {
									left = "ko";
									textview1.setText("韩语");
								}
								if (name.equals("法语")) {
									left = "fr";
									textview1.setText("法语");
								}
								if (name.equals("西班牙语")) {
									left = "es";
									textview1.setText("西班牙语");
								}
								if (name.equals("葡萄牙语")) {
									left = "pt";
									textview1.setText("葡萄牙语");
								}
								if (name.equals("阿拉伯语")) {
									left = "ar";
									textview1.setText("阿拉伯语");
								}
								if (name.equals("俄语")) {
									left = "ru";
									textview1.setText("俄语");
								}
								if (name.equals("泰语")) {
									left = "th";
									textview1.setText("泰语");
								}
								if (name.equals("德语")) {
									left = "de";
									textview1.setText("德语");
								}
								if (name.equals("意大利语")) {
									left = "it";
									textview1.setText("意大利语");
								}
								if (name.equals("希腊语")) {
									left = "el";
									textview1.setText("希腊语");
								}
								if (name.equals("越南语")) {
									left = "vi";
									textview1.setText("越南语");
								}
								if (name.equals("缅甸语")) {
									left = "my";
									textview1.setText("缅甸语");
								}
								if (name.equals("繁体中文")) {
									left = "zh-tw";
									textview1.setText("繁体中文");
								}
							}
						});
					// The title feature is requested before show(), because window features have
					// to be requested before the dialog installs its content.
					mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE); 
					mDialog.show(); 
					// The rounded white background is set after show(), on the window the shown
					// dialog uses.
					android.graphics.drawable.GradientDrawable mRadius = new android.graphics.drawable.GradientDrawable(); mRadius.setColor(Color.parseColor("#FFFFFF"));
					// The eight values are x/y radius pairs for the four corners, so every corner
					// gets 12dp.
					mRadius.setCornerRadii(new float[]{dp2px(12), dp2px(12), dp2px(12), dp2px(12), dp2px(12), dp2px(12), dp2px(12), dp2px(12)}); mDialog.getWindow().setBackgroundDrawable(mRadius);
					// Width is four fifths of the screen, dividing first in integers: 1081 / 5 =
					// 216, and 216 * 4 = 864 px; height wraps the labels.
					WindowManager.LayoutParams mLayoutParams = mDialog.getWindow().getAttributes(); mLayoutParams.width = screenWidth / 5 * 4; mLayoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT; mDialog.getWindow().setAttributes(mLayoutParams); mDialog.getWindow().setWindowAnimations(R.style.MyDialogScale);
			}
		});
		
		cardview2.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				DisplayMetrics metrics = new DisplayMetrics(); 
				getWindowManager().getDefaultDisplay().getMetrics(metrics); 
				int screenWidth = metrics.widthPixels; 
				
				// The same list without the auto-detect entry, so its sixteen positions are
				// shifted by one against mData1.
				final String[] mData2 = { "简体中文", "英语", "日语", "韩语", "法语", "西班牙语", "葡萄牙语", "阿拉伯语", "俄语", "泰语", "德语", "意大利语", "希腊语", "越南语", "缅甸语", "繁体中文" };
				AlertDialog mDialog = new AlertDialog.Builder(FanActivity.this).create();
				mDialog.setTitle("选择语言");
				View mView = getLayoutInflater().inflate(R.layout.fan_qh, null); mDialog.setView(mView);
				LinearLayout mShadow = mView.findViewById(R.id.linear4);
				AutoFlowLayout<String> mFlow = new AutoFlowLayout<>(FanActivity.this); 
				LinearLayout.LayoutParams mParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT); 
				mFlow.setLayoutParams(mParams);
				mFlow.setMaxLines(999);
				mShadow.addView(mFlow); 
				mFlow.setAdapter(new FlowAdapter(Arrays.asList(mData2)) {
						@Override
						public View getView(int position) {
							View vi = getLayoutInflater().inflate(R.layout.item_gn, null);
							LinearLayout linear = vi.findViewById(R.id.linear1);
							TextView textview = vi.findViewById(R.id.textview1);
							_setRipple(linear, "#F5F5F5", 40);
							textview.setText(mData2[position]);
							return vi;
						}
					});  
					mFlow.setOnItemClickListener(new AutoFlowLayout.OnItemClickListener() {
							@Override
							public void onItemClick(int position, View itemView) {
								name = mData2[position]; 
								mDialog.dismiss();
								// These branches mirror the source dialog but write right and
								// textview2; all sixteen labels are covered.
								if (name.equals("简体中文")) {
									right = "zh-cn";
									textview2.setText("简体中文");
								}
								if (name.equals("英语")) {
									right = "en";
									textview2.setText("英语");
								}
								if (name.equals("日语")) {
									right = "ja";
									textview2.setText("日语");
								}
								if (name.equals("韩语")) {
									right = "ko";
									textview2.setText("韩语");
								}
								if (name.equals("法语")) {
									right = "fr";
									textview2.setText("法语");
								}
								if (name.equals("西班牙语")) {
									right = "es";
									textview2.setText("西班牙语");
								}
								if (name.equals("葡萄牙语")) {
									right = "pt";
									textview2.setText("葡萄牙语");
								}
								if (name.equals("阿拉伯语")) {
									right = "ar";
									textview2.setText("阿拉伯语");
								}
								if (name.equals("俄语")) {
									right = "ru";
									textview2.setText("俄语");
								}
								if (name.equals("泰语")) {
									right = "th";
									textview2.setText("泰语");
								}
								if (name.equals("德语")) {
									right = "de";
									textview2.setText("德语");
								}
								if (name.equals("意大利语")) {
									right = "it";
									textview2.setText("意大利语");
								}
								if (name.equals("希腊语")) {
									right = "el";
									textview2.setText("希腊语");
								}
								if (name.equals("越南语")) {
									right = "vi";
									textview2.setText("越南语");
								}
								if (name.equals("缅甸语")) {
									right = "my";
									textview2.setText("缅甸语");
								}
								if (name.equals("繁体中文")) {
									right = "zh-tw";
									textview2.setText("繁体中文");
								}
							}
						});
					mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE); 
					mDialog.show(); 
					android.graphics.drawable.GradientDrawable mRadius = new android.graphics.drawable.GradientDrawable(); mRadius.setColor(Color.parseColor("#FFFFFF"));
					mRadius.setCornerRadii(new float[]{dp2px(12), dp2px(12), dp2px(12), dp2px(12), dp2px(12), dp2px(12), dp2px(12), dp2px(12)}); mDialog.getWindow().setBackgroundDrawable(mRadius);
					WindowManager.LayoutParams mLayoutParams = mDialog.getWindow().getAttributes(); mLayoutParams.width = screenWidth / 5 * 4; mLayoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT; mDialog.getWindow().setAttributes(mLayoutParams); mDialog.getWindow().setWindowAnimations(R.style.MyDialogScale);
			}
		});
		
		imageview4.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				ClipboardManager clipboard = (ClipboardManager) getSystemService(getApplicationContext().CLIPBOARD_SERVICE);
				// Copies whatever the result field currently holds, including an empty string, as
				// plain text, then confirms with a green alert.
				ClipData clip = ClipData.newPlainText("clipboard", autocomplete1.getText().toString());
				clipboard.setPrimaryClip(clip);
				_Alerter("提示", "已成功复制到剪切板", "#4CAF50");
			}
		});
		
		imageview3.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				// QUEUE_ADD appends the text after any speech already queued instead of cutting it
				// off.
				tts.speak(autocomplete1.getText().toString(), TextToSpeech.QUEUE_ADD, null);
			}
		});
		
		cardview5.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				// The press animation plays on every tap, before the input is checked.
				_onClickAnimation(cardview5);
				// Only a zero-length input is rejected; text made only of spaces is still sent.
				if (edittext1.getText().toString().length() == 0) {
					_Alerter("提示", "输入不能为空，请输入内容", "#F44336");
				}
				else {
					((InputMethodManager) getApplicationContext().getSystemService(INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
					// The keyboard is hidden first, then the raw input is read for encoding.
					String query = edittext1.getText().toString();
					try {
						// Percent-encodes the text so it fits in a query value; for example "a
						// b&c" becomes "a+b%26c", and non-ASCII characters become UTF-8 byte
						// escapes.
						query = URLEncoder.encode(query, "UTF-8");
					} catch (UnsupportedEncodingException e) {
						// UTF-8 is always available
					}
					// The escapes are '=' and '&', so the query string reads
					// client=gtx&sl=left&tl=right&dt=t&q=query. The listener field is read when
					// the card is tapped, and it is assigned further down in initialize, before
					// any tap can arrive.
					fan.startRequestNetwork("GET", "https://translate.google.cn/translate_a/single?client\u003dgtx\u0026sl\u003d".concat(left.concat("\u0026tl\u003d".concat(right.concat("\u0026dt\u003dt\u0026q\u003d".concat(query))))), "", _fan_request_listener);
				}
			}
		});
		
		_fan_request_listener = new RequestNetwork.RequestListener() {
			@Override
			public void onResponse(String _param1, String _param2, HashMap<String, Object> _param3) {
				// The second callback argument carries the response body text.
				final String _response = _param2;
				try {
					// Take the first translated segment from the nested JSON array
					if (_response.contains("[[[")) {
						// Starts four characters past the first [[[" and ends at the first "," in
						// the body. Example: a body starting [[["Hello","你好" yields Hello. If
						// either marker is absent, indexOf gives -1 and substring throws, which
						// the catch turns into the failure alert.
						nr = _response.substring(_response.indexOf("[[[\"") + 4, _response.indexOf("\",\""));
						autocomplete1.setText(nr);
					}
				} catch (Exception e) {
					// Any exception while extracting or displaying shows the red failure alert and
					// leaves the previous result in place.
					_Alerter("提示", "哦豁，翻译失败", "#F44336");
				}
			}
			
			// A network failure shows the same alert as a response that fails to parse.
			@Override
			public void onErrorResponse(String _param1, String _param2) {
				_Alerter("提示", "哦豁，翻译失败", "#F44336");
			}
		};
	}
	
	private void initializeLogic() {
		// Gives the status and navigation bars a white color with dark icons, and makes the
		// content fit inside the system windows.
		ImmersionBar.with(this).fitsSystemWindows(true).barColor(R.color.white).statusBarDarkFont(true).navigationBarDarkIcon(true).init();
		// With the action bar hidden, the toolbar navigation is not visible, and imageview1 serves
		// as the way back.
		getSupportActionBar().hide();
		// Enables the layout's over-scroll bounce and pure scroll mode.
		sl.setEnableOverScrollBounce(true);
		sl.setEnablePureScrollMode(true);
		sl.setEnableLoadMore(true);
		// Defaults used until the user picks languages; the labels are changed only by a dialog
		// tap.
		left = "auto";
		right = "en";
		_setRipple(imageview1, "#FFFFFF", 24);
		_setRipple(imageview3, "#F5F5F5", 24);
		_setRipple(imageview4, "#F5F5F5", 24);
		_ImageColor(imageview3, "#5187f4");
		_ImageColor(imageview4, "#5187f4");
		// Draws the title text with the bundled bold font from assets.
		textview.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/font_bold.ttf"), Typeface.BOLD);
	}
	
	/**
	 * Converts dp to pixels for the current density and truncates; for example, 12dp at density
	 * 2.75 gives 33 px.
	 */
	private int dp2px(float dipValue){
		return ( (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dipValue, getResources().getDisplayMetrics()));
	}
	
	@Override
	protected void onActivityResult(int _requestCode, int _resultCode, Intent _data) {
		super.onActivityResult(_requestCode, _resultCode, _data);
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
		// Frees the speech engine, which this activity owns from initialize onward.
		tts.shutdown();
	}
	
	
	/**
	 * Draws a solid rounded background under a grey ripple. The single empty state set makes the
	 * ripple color apply in every state, and the null mask leaves the ripple bounded by the
	 * background. The radius is cast to int first, so fractional dp are dropped.
	 */
	public void _setRipple(final View _view, final String _onRipple, final double _radius) {
		android.graphics.drawable.GradientDrawable RippleBackground = new android.graphics.drawable.GradientDrawable();
		RippleBackground.setColor(Color.parseColor(_onRipple));
		RippleBackground.setCornerRadius(dp2px((int)_radius));
		android.graphics.drawable.RippleDrawable rp = new android.graphics.drawable.RippleDrawable(new android.content.res.ColorStateList(new int[][]{new int[]{}}, new int[]{0xFFBDBDBD}),RippleBackground,null );
		_view.setBackground(rp);
	}
	
	
	public void _Alerter(final String _title, final String _text, final String _color) {
		// The color string goes through Color.parseColor, so it has to be a valid hex color such
		// as "#F44336".
		Alerter.create(FanActivity.this).setTitle(_title).setText(_text).setBackgroundColorInt(Color.parseColor(_color)).show();
	}
	
	
	public void _onClickAnimation(final View _view) {
		AnimatorSet aniSet = new AnimatorSet();
		// Keyframes shrink the view to 60% and back to full size; both axes run together over 200
		// ms with a decelerating curve.
		ObjectAnimator scaleX = ObjectAnimator.ofFloat(_view, "scaleX", 1, 0.9f, 0.8f, 0.7f, 0.6f, 0.7f, 0.8f, 0.9f, 1);
		ObjectAnimator scaleY = ObjectAnimator.ofFloat(_view, "scaleY", 1, 0.9f, 0.8f, 0.7f, 0.6f, 0.7f, 0.8f, 0.9f, 1);
		aniSet.setDuration(200);
		aniSet.setInterpolator(new DecelerateInterpolator());
		aniSet.play(scaleX).with(scaleY);
		aniSet.start();
	}
	
	
	public void _ImageColor(final ImageView _image, final String _colors) {
		// SRC_IN keeps the icon's alpha shape and replaces its color with the given tint.
		_image.getDrawable().setColorFilter(Color.parseColor(_colors), PorterDuff.Mode.SRC_IN);
	}
	
	
	@Deprecated
	public void showMessage(String _s) {
		Toast.makeText(getApplicationContext(), _s, Toast.LENGTH_SHORT).show();
	}
	
	@Deprecated
	public int getLocationX(View _v) {
		// Position of the view's top-left corner in window coordinates; index 0 holds x and index
		// 1 holds y.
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
		// Both ends are inclusive: with min 1 and max 6, nextInt(6) gives 0..5, and adding 1 gives
		// 1..6.
		return random.nextInt(_max - _min + 1) + _min;
	}
	
	@Deprecated
	public ArrayList<Double> getCheckedItemPositionsToArray(ListView _list) {
		ArrayList<Double> _result = new ArrayList<Double>();
		SparseBooleanArray _arr = _list.getCheckedItemPositions() ;
		// Walks only the positions recorded in the sparse array and keeps those still marked
		// checked, returning them as doubles.
		for (int _iIdx = 0; _iIdx < _arr.size(); _iIdx++) {
			if (_arr.valueAt(_iIdx))
			_result.add((double)_arr.keyAt(_iIdx));
		}
		return _result;
	}
	
	@Deprecated
	public float getDip(int _input){
		// Unlike dp2px, this returns the unrounded float pixel value.
		return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, _input, getResources().getDisplayMetrics());
	}
	
	@Deprecated
	public int getDisplayWidthPixels(){
		// Full display size in pixels taken from the resources' display metrics.
		return getResources().getDisplayMetrics().widthPixels;
	}
	
	@Deprecated
	public int getDisplayHeightPixels(){
		return getResources().getDisplayMetrics().heightPixels;
	}
	
}
