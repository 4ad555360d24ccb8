/*
 * Home screen with two tabs: a ViewPager whose adapter supplies two fragment pages, and a
 * TabLayout linked to it that takes its labels from the same adapter.
 */
package com.ralverel.box;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

public class MainActivity extends AppCompatActivity {
	
	private ViewPager viewpager1;
	private TabLayout tablayout1;
	
	@Override
	protected void onCreate(Bundle _savedInstanceState) {
		super.onCreate(_savedInstanceState);
		setContentView(R.layout.main);
		initialize(_savedInstanceState);
		initializeLogic();
	}
	
	private void initialize(Bundle _savedInstanceState) {
		viewpager1 = findViewById(R.id.viewpager1);
		tablayout1 = findViewById(R.id.tablayout1);
	}
	
	private void initializeLogic() {
		viewpager1.setAdapter(new PageFragmentAdapter(getSupportFragmentManager()));
		// Builds the tabs from getCount and getPageTitle and keeps the selected tab and the shown
		// page in step.
		tablayout1.setupWithViewPager(viewpager1);
	}
	
	public class PageFragmentAdapter extends FragmentPagerAdapter {
		
		public PageFragmentAdapter(FragmentManager _manager) {
			// Only the shown page's fragment is resumed; the other one is held at the started
			// state.
			super(_manager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
		}
		
		@Override
		public int getCount() {
			return 2;
		}
		
		@Override
		public CharSequence getPageTitle(int _position) {
			return _position == 0 ? "疫情" : "我的";
		}
		
		@NonNull
		@Override
		public Fragment getItem(int _position) {
			// Any position other than 0 gets the second page, so getCount must stay at 2 with this
			// branch.
			return _position == 0 ? new Page3FragmentActivity() : new Page4FragmentActivity();
		}
	}
}
