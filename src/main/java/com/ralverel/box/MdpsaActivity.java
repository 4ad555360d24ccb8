/*
 * Shows one Material palette as a two-column grid of colour swatches. onCreate inflates the
 * layout, initialize binds the views, and initializeLogic styles the system bars, sets the title
 * from the "bt" extra and calls _MdColor. _MdColor picks a semicolon-separated palette string by
 * the "ys" extra, parses each entry into a map with "name" and "color", and appends it to list,
 * which Recyclerview1Adapter reads directly. Each bound card is filled with its hex colour, and
 * tapping its icon copies that hex to the clipboard and shows an Alerter banner.
 */
package com.ralverel.box;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.SparseBooleanArray;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.google.android.material.appbar.AppBarLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Random;

public class MdpsaActivity extends AppCompatActivity {

	private Toolbar _toolbar;
	private AppBarLayout _appbarLayout;
	private CoordinatorLayout _coordinatorLayout;
	
	/**
	 * Palette string chosen by _MdColor; it stays empty when the "ys" extra matches no branch.
	 */
	private String color_2 = "";
	/**
	 * Reused by the parse loop: each entry gets a fresh map, which is then stored in list.
	 */
	private HashMap<String, Object> map = new HashMap<>();
	private String ys = "";
	private String name = "";
	/**
	 * Written by onBindViewHolder on every bind, so it only holds the colour of the most recently
	 * bound card.
	 */
	private String bgcolor = "";
	/**
	 * Backing list of swatches; the adapter holds this same list object rather than a copy, so
	 * items appended here are what getItemCount counts.
	 */
	private ArrayList<HashMap<String, Object>> list = new ArrayList<>();
	
	private LinearLayout _linear;
	private ShadowLayout linear1;
	private SmartRefreshLayout sl;
	private LinearLayout linear2;
	private ImageView imageview1;
	private TextView textview1;
	private NestedScrollView vscroll1;
	private LinearLayout linear3;
	private RecyclerView recyclerview1;
	
	@Override
	protected void onCreate(Bundle _savedInstanceState) {
		super.onCreate(_savedInstanceState);
		// The layout must be set before initialize, because every findViewById there searches it;
		// initializeLogic then relies on the views that initialize bound.
		setContentView(R.layout.mdpsa);
		initialize(_savedInstanceState);
		initializeLogic();
	}
	
	private void initialize(Bundle _savedInstanceState) {
		_appbarLayout = findViewById(R.id._appbarLayout);
		_coordinatorLayout = findViewById(R.id._coordinatorLayout);
		_toolbar = findViewById(R.id._toolbar);
		setSupportActionBar(_toolbar);
		// getSupportActionBar is only non-null after setSupportActionBar has run on the line
		// above.
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		getSupportActionBar().setHomeButtonEnabled(true);
		_toolbar.setNavigationOnClickListener(new View.OnClickListener() {
			public void onClick(View _v) {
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
		recyclerview1 = findViewById(R.id.recyclerview1);
		
		// This image acts as a close button and ends the activity directly, while the toolbar's
		// navigation button goes through onBackPressed.
		imageview1.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				finish();
			}
		});
	}
	
	private void initializeLogic() {
		com.gyf.immersionbar.ImmersionBar.with(this).fitsSystemWindows(true).barColor(R.color.white).statusBarDarkFont(true).navigationBarDarkIcon(true).init();
		// The title is taken as is from the "bt" extra; a missing extra leaves the TextView with
		// null text.
		textview1.setText(getIntent().getStringExtra("bt"));
		// The toolbar is hidden right after initialize configured it, so its navigation listener
		// has no visible button; imageview1 is the close control that remains on screen.
		getSupportActionBar().hide();
		// Two vertical columns; cards of unequal height stagger instead of aligning in rows.
		StaggeredGridLayoutManager manager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
		recyclerview1.setLayoutManager(manager);
		sl.setEnableOverScrollBounce(true);
		// Pure scroll mode with bounce gives the SmartRefreshLayout elastic over-scroll only; no
		// refresh or load-more action is wired up here.
		sl.setEnablePureScrollMode(true);
		sl.setEnableLoadMore(true);
		// White rounded background with a 24 dp radius and a grey ripple on touch.
		_setRipple(imageview1, "#FFFFFF", 24);
		// The asset must exist, or createFromAsset throws.
		textview1.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/font_bold.ttf"), Typeface.BOLD);
		_MdColor();
	}
	
	@Deprecated
	public void showMessage(String _s) {
		Toast.makeText(getApplicationContext(), _s, Toast.LENGTH_SHORT).show();
	}
	
	@Deprecated
	public int getLocationX(View _v) {
		// Coordinates are relative to the window, not the screen.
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
		// The range is inclusive at both ends: for min 1 and max 6, nextInt(6) yields 0..5 and
		// adding 1 gives 1..6. max must be at least min, or nextInt receives a bound below 1 and
		// throws.
		return random.nextInt(_max - _min + 1) + _min;
	}
	
	@Deprecated
	public ArrayList<Double> getCheckedItemPositionsToArray(ListView _list) {
		ArrayList<Double> _result = new ArrayList<Double>();
		SparseBooleanArray _arr = _list.getCheckedItemPositions();
		// Only positions whose flag is true are returned, converted to double; unchecked entries
		// kept in the sparse array are skipped.
		for (int _iIdx = 0; _iIdx < _arr.size(); _iIdx++) {
			if (_arr.valueAt(_iIdx))
			_result.add((double)_arr.keyAt(_iIdx));
		}
		return _result;
	}
	
	
	@Deprecated
	public float getDip(int _input){
		// Returns a fractional pixel value; dp2px below truncates to int instead.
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
	private int dp2px(float dpValue) {
		// The cast truncates: 10 dp at density 2.75 gives 27.5, which becomes 27 px.
		final float scale = this.getResources().getDisplayMetrics().density;
		return (int) (dpValue * scale);
	}
	
	@Override
	protected void onActivityResult(int _requestCode, int _resultCode, Intent _data) {
		// Only delegates; no request codes are handled here.
		super.onActivityResult(_requestCode, _resultCode, _data);
	}
	/**
	 * Builds a ripple whose content is a rounded rectangle in _color, so the view keeps a solid
	 * background while showing a fixed #FFBDBDBD ripple.
	 */
	public void _setRipple (final View _view, final String _color, final double _radius) {
		android.graphics.drawable.GradientDrawable gd = new android.graphics.drawable.GradientDrawable();
		gd.setColor(Color.parseColor(_color));
		// The radius is cast to int before conversion, so 24.9 dp is treated as 24 dp; at density
		// 2.0 that gives 48 px.
		gd.setCornerRadius(dp2px((int)_radius));
		// A single empty state set matches every view state, so the ripple colour never changes
		// with pressed or focused states.
		android.content.res.ColorStateList clrStateList = new android.content.res.ColorStateList(new int[][] {new int[] {}},new int[] {Color.parseColor("#FFBDBDBD")});
		android.graphics.drawable.RippleDrawable rippleDrawable = new android.graphics.drawable.RippleDrawable(clrStateList, gd, null);
		_view.setBackground(rippleDrawable);
	}
	
	
	public void _MdColor() {
		// The "ys" extra must be present, since equals is called on it. When no branch matches,
		// color_2 stays empty, split yields one empty entry, and the substring calls below throw
		// because both indexOf calls return -1.
		if (getIntent().getStringExtra("ys").equals("#F44336")) {
			color_2 = "【50】黑〖#FFEBEE〗;【100】黑〖#FFCDD2〗;【200】黑〖#EF9A9A〗;【300】黑〖#E57373〗;【400】白〖#EF5350〗;【500】白〖#F44336〗;【600】白〖#E53935〗;【700】白〖#D32F2F〗;【800】白〖#C62828〗;【900】白〖#B71C1C〗;【A100】黑〖#FF8A80〗;【A200】白〖#FF5252〗;【A400】白〖#FF1744〗;【A700】白〖#D50000〗";
		}
		if (getIntent().getStringExtra("ys").equals("#E91E63")) {
			color_2 = "【50】黑〖#FCE4EC〗;【100】黑〖#F8BBD0〗;【200】黑〖#F48FB1〗;【300】白〖#F06292〗;【400】白〖#EC407A〗;【500】白〖#E91E63〗;【600】白〖#D81B60〗;【700】白〖#C2185B〗;【800】白〖#AD1457〗;【900】白〖#880E4F〗;【A100】黑〖#FF80AB〗;【A200】白〖#FF4081〗;【A400】白〖#F50057〗;【A700】白〖#C51162〗";
		}
		if (getIntent().getStringExtra("ys").equals("#9C27B0")) {
			color_2 = "【50】黑〖#F3E5F5〗;【100】黑〖#E1BEE7〗;【200】黑〖#CE93D8〗;【300】白〖#BA68C8〗;【400】白〖#AB47BC〗;【500】白〖#9C27B0〗;【600】白〖#8E24AA〗;【700】白〖#7B1FA2〗;【800】白〖#6A1B9A〗;【900】白〖#4A148C〗;【A100】黑〖#EA80FC〗;【A200】白〖#E040FB〗;【A400】白〖#D500F9〗;【A700】白〖#AA00FF〗";
		}
		if (getIntent().getStringExtra("ys").equals("#673AB7")) {
			color_2 = "【50】黑〖#EDE7F6〗;【100】黑〖#D1C4E9〗;【200】黑〖#B39DDB〗;【300】白〖#9575CD〗;【400】白〖#7E57C2〗;【500】白〖#673AB7〗;【600】白〖#5E35B1〗;【700】白〖#512DA8〗;【800】白〖#4527A0〗;【900】白〖#311B92〗;【A100】黑〖#B388FF〗;【A200】白〖#7C4DFF〗;【A400】白〖#651FFF〗;【A700】白〖#6200EA〗";
		}
		if (getIntent().getStringExtra("ys").equals("#3F51B5")) {
			color_2 = "【50】黑〖#E8EAF6〗;【100】黑〖#C5CAE9〗;【200】黑〖#9FA8DA〗;【300】白〖#7986CB〗;【400】白〖#5C6BC0〗;【500】白〖#3F51B5〗;【600】白〖#3949AB〗;【700】白〖#303F9F〗;【800】白〖#283593〗;【900】白〖#1A237E〗;【A100】黑〖#8C9EFF〗;【A200】白〖#536DFE〗;【A400】白〖#3D5AFE〗;【A700】白〖#304FFE〗";
		}
		if (getIntent().getStringExtra("ys").equals("#2196F3")) {
			color_2 = "【50】黑〖#E3F2FD〗;【100】黑〖#BBDEFB〗;【200】黑〖#90CAF9〗;【300】黑〖#64B5F6〗;【400】黑〖#42A5F5〗;【500】白〖#2196F3〗;【600】白〖#1E88E5〗;【700】白〖#1976D2〗;【800】白〖#1565C0〗;【900】白〖#0D47A1〗;【A100】黑〖#82B1FF〗;【A200】白〖#448AFF〗;【A400】白〖#2979FF〗;【A700】白〖#2962FF〗";
		}
		if (getIntent().getStringExtra("ys").equals("#03A9F4")) {
			color_2 = "【50】黑〖#E1F5FE〗;【100】黑〖#B3E5FC〗;【200】黑〖#81D4FA〗;【300】黑〖#4FC3F7〗;【400】黑〖#29B6F6〗;【500】黑〖#03A9F4〗;【600】白〖#039BE5〗;【700】白〖#0288D1〗;【800】白〖#0277BD〗;【900】白〖#01579B〗;【A100】黑〖#80D8FF〗;【A200】黑〖#40C4FF〗;【A400】黑〖#00B0FF〗;【A700】白〖#0091EA〗";
		}
		if (getIntent().getStringExtra("ys").equals("#00BCD4")) {
			color_2 = "【50】黑〖#E0F7FA〗;【100】黑〖#B2EBF2〗;【200】黑〖#80DEEA〗;【300】黑〖#4DD0E1〗;【400】黑〖#26C6DA〗;【500】黑〖#00BCD4〗;【600】黑〖#00ACC1〗;【700】白〖#0097A7〗;【800】白〖#00838F〗;【900】白〖#006064〗;【A100】黑〖#84FFFF〗;【A200】黑〖#18FFFF〗;【A400】黑〖#00E5FF〗;【A700】黑〖#00B8D4〗";
		}
		if (getIntent().getStringExtra("ys").equals("#009688")) {
			color_2 = "【50】黑〖#E0F2F1〗;【100】黑〖#B2DFDB〗;【200】黑〖#80CBC4〗;【300】黑〖#4DB6AC〗;【400】黑〖#26A69A〗;【500】白〖#009688〗;【600】白〖#00897B〗;【700】白〖#00796B〗;【800】白〖#00695C〗;【900】白〖#004D40〗;【A100】黑〖#A7FFEB〗;【A200】黑〖#64FFDA〗;【A400】黑〖#1DE9B6〗;【A700】黑〖#00BFA5〗";
		}
		if (getIntent().getStringExtra("ys").equals("#4CAF50")) {
			color_2 = "【50】黑〖#E8F5E9〗;【100】黑〖#C8E6C9〗;【200】黑〖#A5D6A7〗;【300】黑〖#81C784〗;【400】黑〖#66BB6A〗;【500】黑〖#4CAF50〗;【600】白〖#43A047〗;【700】白〖#388E3C〗;【800】白〖#2E7D32〗;【900】白〖#1B5E20〗;【A100】黑〖#B9F6CA〗;【A200】黑〖#69F0AE〗;【A400】黑〖#00E676〗;【A700】黑〖#00C853〗\"";
		}
		if (getIntent().getStringExtra("ys").equals("#8BC34A")) {
			color_2 = "【50】黑〖#F1F8E9〗;【100】黑〖#DCEDC8〗;【200】黑〖#C5E1A5〗;【300】黑〖#AED581〗;【400】黑〖#9CCC65〗;【500】黑〖#8BC34A〗;【600】黑〖#7CB342〗;【700】白〖#689F38〗;【800】白〖#558B2F〗;【900】白〖#33691E〗;【A100】黑〖#CCFF90〗;【A200】黑〖#B2FF59〗;【A400】黑〖#76FF03〗;【A700】黑〖#64DD17〗";
		}
		if (getIntent().getStringExtra("ys").equals("#CDDC39")) {
			color_2 = "【50】黑〖#F9FBE7〗;【100】黑〖#F0F4C3〗;【200】黑〖#E6EE9C〗;【300】黑〖#DCE775〗;【400】黑〖#D4E157〗;【500】黑〖#CDDC39〗;【600】黑〖#C0CA33〗;【700】黑〖#AFB42B〗;【800】黑〖#9E9D24〗;【900】白〖#827717〗;【A100】黑〖#F4FF81〗;【A200】黑〖#EEFF41〗;【A400】黑〖#C6FF00〗;【A700】黑〖#AEEA00〗\"";
		}
		if (getIntent().getStringExtra("ys").equals("#FFEB3B")) {
			color_2 = "【50】黑〖#FFFDE7〗;【100】黑〖#FFF9C4〗;【200】黑〖#FFF59D〗;【300】黑〖#FFF176〗;【400】黑〖#FFEE58〗;【500】黑〖#FFEB3B〗;【600】黑〖#FDD835〗;【700】黑〖#FBC02D〗;【800】黑〖#F9A825〗;【900】黑〖#F57F17〗;【A100】黑〖#FFFF8D〗;【A200】黑〖#FFFF00〗;【A400】黑〖#FFEA00〗;【A700】黑〖#FFD600〗";
		}
		if (getIntent().getStringExtra("ys").equals("#FFC107")) {
			color_2 = "【50】黑〖#FFF8E1〗;【100】黑〖#FFECB3〗;【200】黑〖#FFE082〗;【300】黑〖#FFD54F〗;【400】黑〖#FFCA28〗;【500】黑〖#FFC107〗;【600】黑〖#FFB300〗;【700】黑〖#FFA000〗;【800】黑〖#FF8F00〗;【900】黑〖#FF6F00〗;【A100】黑〖#FFE57F〗;【A200】黑〖#FFD740〗;【A400】黑〖#FFC400〗;【A700】黑〖#FFAB00〗";
		}
		if (getIntent().getStringExtra("ys").equals("#FF9800")) {
			color_2 = "【50】黑〖#FFF3E0〗;【100】黑〖#FFE0B2〗;【200】黑〖#FFCC80〗;【300】黑〖#FFB74D〗;【400】黑〖#FFA726〗;【500】黑〖#FF9800〗;【600】黑〖#FB8C00〗;【700】黑〖#F57C00〗;【800】白〖#EF6C00〗;【900】白〖#E65100〗;【A100】黑〖#FFD180〗;【A200】黑〖#FFAB40〗;【A400】黑〖#FF9100〗;【A700】黑〖#FF6D00〗";
		}
		if (getIntent().getStringExtra("ys").equals("#FF5722")) {
			color_2 = "【50】黑〖#FBE9E7〗;【100】黑〖#FFCCBC〗;【200】黑〖#FFAB91〗;【300】黑〖#FF8A65〗;【400】黑〖#FF7043〗;【500】白〖#FF5722〗;【600】白〖#F4511E〗;【700】白〖#E64A19〗;【800】白〖#D84315〗;【900】白〖#BF360C〗;【A100】黑〖#FF9E80〗;【A200】黑〖#FF6E40〗;【A400】白〖#FF3D00〗;【A700】白〖#DD2C00〗";
		}
		if (getIntent().getStringExtra("ys").equals("#795548")) {
			color_2 = "【50】黑〖#EFEBE9〗;【100】黑〖#D7CCC8〗;【200】黑〖#BCAAA4〗;【300】白〖#A1887F〗;【400】白〖#8D6E63〗;【500】白〖#795548〗;【600】白〖#6D4C41〗;【700】白〖#5D4037〗;【800】白〖#4E342E〗;【900】白〖#3E2723〗";
		}
		if (getIntent().getStringExtra("ys").equals("#9E9E9E")) {
			color_2 = "【50】黑〖#FAFAFA〗;【100】黑〖#F5F5F5〗;【200】黑〖#EEEEEE〗;【300】黑〖#E0E0E0〗;【400】黑〖#BDBDBD〗;【500】黑〖#9E9E9E〗;【600】白〖#757575〗;【700】白〖#616161〗;【800】白〖#424242〗;【900】白〖#212121〗";
		}
		if (getIntent().getStringExtra("ys").equals("#607D8B")) {
			color_2 = "【50】黑〖#ECEFF1〗;【100】黑〖#CFD8DC〗;【200】黑〖#B0BEC5〗;【300】黑〖#90A4AE〗;【400】白〖#78909C〗;【500】白〖#607D8B〗;【600】白〖#546E7A〗;【700】白〖#455A64〗;【800】白〖#37474F〗;【900】白〖#263238〗";
		}
		// Each entry reads 【shade】label〖#hex〗; the shade and the hex value are taken out
		for(String items : color_2.split(";")) {
			// For "【A100】黑〖#FF8A80〗", this takes "#FF8A80" as the colour, and the next line takes
			// "A100" as the name.
			ys = items.substring(items.indexOf("〖") + 1, items.indexOf("〗"));
			name = items.substring(items.indexOf("【") + 1, items.indexOf("】"));
			map = new HashMap<>();
			map.put("color", ys);
			map.put("name", name);
			list.add(map);
			// The adapter wraps the shared list, so after the final pass it covers every parsed
			// entry: 14 for most palettes and 10 for the last three.
			recyclerview1.setAdapter(new Recyclerview1Adapter(list));
			recyclerview1.getAdapter().notifyDataSetChanged();
		}
	}
	
	
	/**
	 * Binds the maps in list to item_mdb cards; every value is read from the "color" and "name"
	 * keys that _MdColor writes.
	 */
	public class Recyclerview1Adapter extends RecyclerView.Adapter<Recyclerview1Adapter.ViewHolder> {
		
		ArrayList<HashMap<String, Object>> _data;
		
		public Recyclerview1Adapter(ArrayList<HashMap<String, Object>> _arr) {
			_data = _arr;
		}
		
		@Override
		public ViewHolder onCreateViewHolder(ViewGroup _v, int _n) {
			LayoutInflater _inflater = (LayoutInflater)getBaseContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			// Inflating with a null parent drops the root's XML layout params, so full-width,
			// wrap-height RecyclerView params are set explicitly on the next lines.
			View _v1 = _inflater.inflate(R.layout.item_mdb, null);
			RecyclerView.LayoutParams _lp = new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
			_v1.setLayoutParams(_lp);
			return new ViewHolder(_v1);
		}
		
		@Override
		public void onBindViewHolder(ViewHolder _holder, final int _position) {
			View _view = _holder.itemView;
			
			final com.google.android.material.card.MaterialCardView cardview1 = _view.findViewById(R.id.cardview1);
			final LinearLayout linear1 = _view.findViewById(R.id.linear1);
			final com.google.android.material.card.MaterialCardView cardview2 = _view.findViewById(R.id.cardview2);
			final LinearLayout linear2 = _view.findViewById(R.id.linear2);
			final LinearLayout linear3 = _view.findViewById(R.id.linear3);
			final ImageView imageview1 = _view.findViewById(R.id.imageview1);
			final TextView textview1 = _view.findViewById(R.id.textview1);
			final TextView textview2 = _view.findViewById(R.id.textview2);
			
			// The stored hex must parse with Color.parseColor, or binding throws
			// IllegalArgumentException.
			bgcolor = _data.get(_position).get("color").toString();
			cardview2.setCardBackgroundColor(Color.parseColor(bgcolor));
			// Rebuilt on every bind, because recycled holders carry the previous item's background
			// and tint.
			_Ripple("#BDBDBD", imageview1);
			// SRC_IN keeps the icon's shape (its alpha) and paints all of it black.
			_ImageColor(imageview1, "#000000");
			textview1.setText(_data.get(_position).get("name").toString());
			textview2.setText(_data.get(_position).get("color").toString());
			imageview1.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View _view) {
					// The position is captured when the item is bound, so the click copies the hex
					// shown on this card at bind time.
					android.content.ClipboardManager clipboard = (android.content.ClipboardManager) getSystemService(getApplicationContext().CLIPBOARD_SERVICE); 
					android.content.ClipData clip = android.content.ClipData.newPlainText("clipboard", _data.get(_position).get("color").toString()); 
					clipboard.setPrimaryClip(clip);
					// Green confirmation banner, shown after the clip has been set.
					_Alerter("复制成功", "已复制到剪切板", "#4CAF50");
				}
			});
		}
		
		@Override
		public int getItemCount() {
			// Reads the shared list's current size, so items added to list later are counted
			// without building a new adapter.
			return _data.size();
		}
		
		public class ViewHolder extends RecyclerView.ViewHolder {
			public ViewHolder(View v) {
				super(v);
			}
		}
	}
	
	/**
	 * Sets a background that is only a ripple in _color, with no content or mask layer beneath it.
	 */
	public void _Ripple(final String _color, final View _view) {
		android.content.res.ColorStateList colorStateList = new android.content.res.ColorStateList(
	 new int[][]{
	 new int[]{}
	 },
	 new int[]{
	   Color.parseColor(_color)
	 }
			 );
		android.graphics.drawable.RippleDrawable rippleDrawable = new android.graphics.drawable.RippleDrawable(colorStateList, null, null);
		_view.setBackground(rippleDrawable);
	}
	
	
	public void _Alerter(final String _titile, final String _details, final String _color) {
		// Alerter attaches the banner to this activity; _color must be a hex string that
		// Color.parseColor accepts.
		com.tapadoo.alerter.Alerter.create(this)
	 .setTitle(_titile)
	 .setText(_details)
	 .setBackgroundColorInt(Color.parseColor(_color))
	 .show();
	}
	
	
	public void _ImageColor(final ImageView _imageview, final String _color) {
		// The ImageView must already hold a drawable, since the filter is applied to
		// getDrawable()'s result.
		_imageview.getDrawable().setColorFilter(Color.parseColor(_color), PorterDuff.Mode.SRC_IN);
	}
	
}
