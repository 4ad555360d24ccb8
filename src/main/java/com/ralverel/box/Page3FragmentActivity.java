/*
 * Fetches a remote JSON feed once and shows two sets of eight counts on a scrollable page.
 * onCreateView inflates the layout. initialize then binds every view and builds the request
 * listener, and initializeLogic configures the scroll container and sends one GET request, so the
 * listener must exist before the request starts. When the response arrives, the listener uses
 * _jiequ to cut two JSON objects out of the raw text and parses each into a map. It writes the
 * 'chinaAdd' values with a sign into the even-numbered text views and the 'chinaTotal' values as
 * plain numbers into the odd-numbered ones.
 */
package com.ralverel.box;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;

import com.google.android.material.card.MaterialCardView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.HashMap;

public class Page3FragmentActivity extends Fragment {
	
	
	/**
	 * Holds the object parsed from the text between the 'chinaTotal' and 'chinaAdd' markers. Each
	 * response replaces it, and its values feed textview3, 5, 9, 13, 17, 21, 25 and 29.
	 */
	private HashMap<String, Object> map = new HashMap<>();
	/**
	 * Holds the object parsed from the text between the 'chinaAdd' and 'isShowAdd' markers. Its
	 * values are shown with a sign in textview2, 8, 12, 16, 20, 24, 28 and 32.
	 */
	private HashMap<String, Object> map_1 = new HashMap<>();
	
	private SmartRefreshLayout sl;
	private NestedScrollView vscroll1;
	private LinearLayout linear1;
	private MaterialCardView cardview3;
	private LinearLayout linear2;
	private LinearLayout linear3;
	private LinearLayout linear12;
	private LinearLayout linear4;
	private LinearLayout linear6;
	private LinearLayout linear8;
	private LinearLayout linear10;
	private LinearLayout linear5;
	private TextView textview3;
	private TextView textview4;
	private TextView textview1;
	private TextView textview2;
	private LinearLayout linear7;
	private TextView textview5;
	private TextView textview6;
	private TextView textview7;
	private TextView textview8;
	private LinearLayout linear9;
	private TextView textview9;
	private TextView textview10;
	private TextView textview11;
	private TextView textview12;
	private LinearLayout linear11;
	private TextView textview13;
	private TextView textview14;
	private TextView textview15;
	private TextView textview16;
	private LinearLayout linear13;
	private LinearLayout linear14;
	private LinearLayout linear15;
	private LinearLayout linear16;
	private LinearLayout linear17;
	private TextView textview17;
	private TextView textview18;
	private TextView textview19;
	private TextView textview20;
	private LinearLayout linear18;
	private TextView textview21;
	private TextView textview22;
	private TextView textview23;
	private TextView textview24;
	private LinearLayout linear19;
	private TextView textview25;
	private TextView textview26;
	private TextView textview27;
	private TextView textview28;
	private LinearLayout linear20;
	private TextView textview29;
	private TextView textview30;
	private TextView textview31;
	private TextView textview32;
	
	private RequestNetwork yq;
	private RequestNetwork.RequestListener _yq_request_listener;
	
	@Override
	@NonNull
	public View onCreateView(@NonNull LayoutInflater _inflater, @Nullable ViewGroup _container, @Nullable Bundle _savedInstanceState) {
		View _view = _inflater.inflate(R.layout.page3_fragment, _container, false);
		initialize(_savedInstanceState, _view);
		initializeLogic();
		return _view;
	}
	
	private void initialize(Bundle _savedInstanceState, View _view) {
		sl = _view.findViewById(R.id.sl);
		vscroll1 = _view.findViewById(R.id.vscroll1);
		linear1 = _view.findViewById(R.id.linear1);
		cardview3 = _view.findViewById(R.id.cardview3);
		linear2 = _view.findViewById(R.id.linear2);
		linear3 = _view.findViewById(R.id.linear3);
		linear12 = _view.findViewById(R.id.linear12);
		linear4 = _view.findViewById(R.id.linear4);
		linear6 = _view.findViewById(R.id.linear6);
		linear8 = _view.findViewById(R.id.linear8);
		linear10 = _view.findViewById(R.id.linear10);
		linear5 = _view.findViewById(R.id.linear5);
		textview3 = _view.findViewById(R.id.textview3);
		textview4 = _view.findViewById(R.id.textview4);
		textview1 = _view.findViewById(R.id.textview1);
		textview2 = _view.findViewById(R.id.textview2);
		linear7 = _view.findViewById(R.id.linear7);
		textview5 = _view.findViewById(R.id.textview5);
		textview6 = _view.findViewById(R.id.textview6);
		textview7 = _view.findViewById(R.id.textview7);
		textview8 = _view.findViewById(R.id.textview8);
		linear9 = _view.findViewById(R.id.linear9);
		textview9 = _view.findViewById(R.id.textview9);
		textview10 = _view.findViewById(R.id.textview10);
		textview11 = _view.findViewById(R.id.textview11);
		textview12 = _view.findViewById(R.id.textview12);
		linear11 = _view.findViewById(R.id.linear11);
		textview13 = _view.findViewById(R.id.textview13);
		textview14 = _view.findViewById(R.id.textview14);
		textview15 = _view.findViewById(R.id.textview15);
		textview16 = _view.findViewById(R.id.textview16);
		linear13 = _view.findViewById(R.id.linear13);
		linear14 = _view.findViewById(R.id.linear14);
		linear15 = _view.findViewById(R.id.linear15);
		linear16 = _view.findViewById(R.id.linear16);
		linear17 = _view.findViewById(R.id.linear17);
		textview17 = _view.findViewById(R.id.textview17);
		textview18 = _view.findViewById(R.id.textview18);
		textview19 = _view.findViewById(R.id.textview19);
		textview20 = _view.findViewById(R.id.textview20);
		linear18 = _view.findViewById(R.id.linear18);
		textview21 = _view.findViewById(R.id.textview21);
		textview22 = _view.findViewById(R.id.textview22);
		textview23 = _view.findViewById(R.id.textview23);
		textview24 = _view.findViewById(R.id.textview24);
		linear19 = _view.findViewById(R.id.linear19);
		textview25 = _view.findViewById(R.id.textview25);
		textview26 = _view.findViewById(R.id.textview26);
		textview27 = _view.findViewById(R.id.textview27);
		textview28 = _view.findViewById(R.id.textview28);
		linear20 = _view.findViewById(R.id.linear20);
		textview29 = _view.findViewById(R.id.textview29);
		textview30 = _view.findViewById(R.id.textview30);
		textview31 = _view.findViewById(R.id.textview31);
		textview32 = _view.findViewById(R.id.textview32);
		// The cast requires the fragment's context to be an Activity. It runs from onCreateView,
		// where the fragment is attached to its host.
		yq = new RequestNetwork((Activity) getContext());
		_yq_request_listener = new RequestNetwork.RequestListener() {
			@Override
			public void onResponse(String _param1, String _param2, HashMap<String, Object> _param3) {
				final String _response = _param2;
				try {
					// Backslashes are stripped first so that quotes escaped inside the response
					// become bare quotes, which the markers need in order to match. If a marker is
					// missing, _jiequ returns an empty string and no usable map comes out, so a
					// later lookup throws into the catch below.
					map = new Gson().fromJson(_jiequ(_response.replace("\\", ""), "\"chinaTotal\":", ",\"chinaAdd\""), new TypeToken<HashMap<String, Object>>(){}.getType());
					map_1 = new Gson().fromJson(_jiequ(_response.replace("\\", ""), "\"chinaAdd\":", ",\"isShowAdd\""), new TypeToken<HashMap<String, Object>>(){}.getType());
					// Gson reads JSON numbers as Double, so each value prints as text like "12.0".
					// It is parsed back and cast to long, which drops the fraction. A value whose
					// text holds a minus sign already carries its sign, and any other value, zero
					// included, gets a "+" prefix: 12.0 becomes "+12" and -3.0 becomes "-3".
					if (map_1.get("confirm").toString().contains("-")) {
						textview2.setText(String.valueOf((long)(Double.parseDouble(map_1.get("confirm").toString()))));
					}
					else {
						textview2.setText("+".concat(String.valueOf((long)(Double.parseDouble(map_1.get("confirm").toString())))));
					}
					if (map_1.get("heal").toString().contains("-")) {
						textview8.setText(String.valueOf((long)(Double.parseDouble(map_1.get("heal").toString()))));
					}
					else {
						textview8.setText("+".concat(String.valueOf((long)(Double.parseDouble(map_1.get("heal").toString())))));
					}
					if (map_1.get("suspect").toString().contains("-")) {
						textview12.setText(String.valueOf((long)(Double.parseDouble(map_1.get("suspect").toString()))));
					}
					else {
						textview12.setText("+".concat(String.valueOf((long)(Double.parseDouble(map_1.get("suspect").toString())))));
					}
					if (map_1.get("dead").toString().contains("-")) {
						textview16.setText(String.valueOf((long)(Double.parseDouble(map_1.get("dead").toString()))));
					}
					else {
						textview16.setText("+".concat(String.valueOf((long)(Double.parseDouble(map_1.get("dead").toString())))));
					}
					if (map_1.get("nowConfirm").toString().contains("-")) {
						textview20.setText(String.valueOf((long)(Double.parseDouble(map_1.get("nowConfirm").toString()))));
					}
					else {
						textview20.setText("+".concat(String.valueOf((long)(Double.parseDouble(map_1.get("nowConfirm").toString())))));
					}
					if (map_1.get("noInfect").toString().contains("-")) {
						textview24.setText(String.valueOf((long)(Double.parseDouble(map_1.get("noInfect").toString()))));
					}
					else {
						textview24.setText("+".concat(String.valueOf((long)(Double.parseDouble(map_1.get("noInfect").toString())))));
					}
					if (map_1.get("importedCase").toString().contains("-")) {
						textview28.setText(String.valueOf((long)(Double.parseDouble(map_1.get("importedCase").toString()))));
					}
					else {
						textview28.setText("+".concat(String.valueOf((long)(Double.parseDouble(map_1.get("importedCase").toString())))));
					}
					if (map_1.get("nowSevere").toString().contains("-")) {
						textview32.setText(String.valueOf((long)(Double.parseDouble(map_1.get("nowSevere").toString()))));
					}
					else {
						textview32.setText("+".concat(String.valueOf((long)(Double.parseDouble(map_1.get("nowSevere").toString())))));
					}
					// The totals are written only after all eight added values succeed, because an
					// exception in any earlier lookup skips the rest of the try block. Views
					// already set by then keep their new text.
					textview3.setText(String.valueOf((long)(Double.parseDouble(map.get("confirm").toString()))));
					textview5.setText(String.valueOf((long)(Double.parseDouble(map.get("heal").toString()))));
					textview9.setText(String.valueOf((long)(Double.parseDouble(map.get("suspect").toString()))));
					textview13.setText(String.valueOf((long)(Double.parseDouble(map.get("dead").toString()))));
					textview17.setText(String.valueOf((long)(Double.parseDouble(map.get("nowConfirm").toString()))));
					textview21.setText(String.valueOf((long)(Double.parseDouble(map.get("noInfect").toString()))));
					textview25.setText(String.valueOf((long)(Double.parseDouble(map.get("importedCase").toString()))));
					textview29.setText(String.valueOf((long)(Double.parseDouble(map.get("nowSevere").toString()))));
				} catch(Exception e) {
					
				}
			}
			
			// A failed request does nothing, so the text views keep whatever text they had before.
			@Override
			public void onErrorResponse(String _param1, String _param2) {
				
			}
		};
	}
	
	private void initializeLogic() {
		// In pure scroll mode the SmartRefreshLayout only gives overscroll bounce around the
		// content and does not trigger refresh or load actions.
		sl.setEnableOverScrollBounce(true);
		sl.setEnablePureScrollMode(true);
		sl.setEnableLoadMore(true);
		// This runs after initialize, so the listener is already built. The response comes back
		// later through RequestNetwork and is handled by the listener above.
		yq.startRequestNetwork("GET", "https://view.inews.qq.com/g2/getOnsInfo?name=disease_h5", "", _yq_request_listener);
	}
	
	@Override
	public void onActivityResult(int _requestCode, int _resultCode, Intent _data) {
		super.onActivityResult(_requestCode, _resultCode, _data);
	}
	
	
	// Returns the text between the first _firstStr and the next _lastStr, or "" if either is absent.
	public String _jiequ(final String _str, final String _firstStr, final String _lastStr) {
		String result="";
		// Both markers are checked against the whole string. If _lastStr appears only before
		// _firstStr, the indexOf below returns -1 and substring throws
		// StringIndexOutOfBoundsException.
		if(_str.contains(_firstStr)&&_str.contains(_lastStr)){
		// Takes the text after the first _firstStr, then cuts it at the first _lastStr after that
		// point. For "a:{x},b" with markers "a:" and ",b", str1 is "{x},b" and the result is
		// "{x}".
		String str1 = _str.substring(_str.indexOf(_firstStr)+_firstStr.length());
		result = str1.substring(0, str1.indexOf(_lastStr));
		}
		return result;
	}
	
}
