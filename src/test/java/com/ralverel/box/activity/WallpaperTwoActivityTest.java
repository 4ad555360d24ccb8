/*
 * Robolectric tests for WallpaperTwoActivity, opened with category id c01 and title 风景 as extras;
 * setUp waits until its list has an adapter. picture scrolls to a position, lays the list out so
 * that item's holder exists, taps it and returns the url extra of the started activity. The tests
 * compare the id after the last "=" of that url. They check that the first page holds 30 items in
 * three columns, that load more appends 30 and refresh goes back to 30, and that the hot order and
 * wallpaper toggles switch the list to two columns. A failed refresh or load more must keep the 60
 * items already shown.
 */
package com.ralverel.box.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ralverel.box.Host;
import com.ralverel.box.R;
import com.sun.net.httpserver.HttpServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import host.Start;

@RunWith(RobolectricTestRunner.class)
public class WallpaperTwoActivityTest {

	private WallpaperTwoActivity screen;
	private RecyclerView list;

	@Before
	public void setUp() throws Exception {
		Host.start();
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), WallpaperTwoActivity.class).putExtra("id", "c01").putExtra("bt", "风景");
		screen = Robolectric.buildActivity(WallpaperTwoActivity.class, intent).setup().get();
		list = screen.findViewById(R.id.rv);
		Host.await(() -> list.getAdapter() != null);
	}

	/** The picture a tap on that item opens. */
	private String picture(int position) {
		list.scrollToPosition(position);
		// Measuring and laying out right away brings the scrolled-to item's holder in, so
		// findViewHolderForAdapterPosition does not wait for a later layout pass.
		list.measure(View.MeasureSpec.makeMeasureSpec(list.getWidth(), View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(list.getHeight(), View.MeasureSpec.EXACTLY));
		list.layout(list.getLeft(), list.getTop(), list.getRight(), list.getBottom());
		list.findViewHolderForAdapterPosition(position).itemView.performClick();
		return shadowOf(screen).getNextStartedActivity().getStringExtra("url");
	}

	private String columnsAndCount() {
		return ((GridLayoutManager) list.getLayoutManager()).getSpanCount() + " " + list.getAdapter().getItemCount();
	}

	@Test
	public void theNewestPicturesOfTheCategoryShowInThreeColumnsAndATapOpensOne() {
		assertEquals("3 30", columnsAndCount());
		assertEquals(System.getProperty("api.base") + "/files/vertical.png?id=c01p047", picture(0));
	}

	@Test
	public void loadMoreAppendsTheNextPageAndRefreshStartsAgain() throws Exception {
		StringBuilder inserted = new StringBuilder();
		// Each insert is recorded as "start count", so a single append of the next page after 30
		// items gives "30 30".
		list.getAdapter().registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
			@Override
			public void onItemRangeInserted(int positionStart, int itemCount) {
				inserted.append(positionStart).append(" ").append(itemCount);
			}
		});
		// With true, Start.pull scrolls to the end of the list and drags upward, which is the
		// load-more gesture.
		Start.pull(screen.findViewById(R.id.srl), true);
		Host.await(() -> list.getAdapter().getItemCount() == 60);
		assertEquals("30 30", inserted.toString());
		assertEquals("c01p068", picture(30).replaceAll(".*=", ""));
		assertEquals("c01p039", picture(59).replaceAll(".*=", ""));
		// With false, the drag goes downward from the top, which is a refresh and so brings the
		// list back to one page.
		Start.pull(screen.findViewById(R.id.srl), false);
		Host.await(() -> list.getAdapter().getItemCount() == 30);
		assertEquals("c01p047", picture(0).replaceAll(".*=", ""));
	}

	@Test
	public void theTogglesRefreshWithTheHotOrderAndTheWallpapersInTwoColumns() throws Exception {
		screen.findViewById(R.id.sort_hot).performClick();
		Host.await(() -> picture(0).endsWith("c01p038"));
		screen.findViewById(R.id.orientation_wallpaper).performClick();
		Host.await(() -> picture(0).contains("/files/wallpaper.png"));
		assertEquals("2 30", columnsAndCount());
		assertEquals("c01p038", picture(0).replaceAll(".*=", ""));
	}

	@Test
	public void aFailedRequestEndsTheRefreshAndTheLoadMoreAsFailedAndKeepsThePage() throws Exception {
		Start.pull(screen.findViewById(R.id.srl), true);
		Host.await(() -> list.getAdapter().getItemCount() == 60);
		// The server from Host.answer is stopped at once, and the following refresh and load more
		// are expected to fail.
		HttpServer closed = Host.answer("");
		closed.stop(0);
		Start.pull(screen.findViewById(R.id.srl), false);
		Host.await(() -> Host.shows(screen, "刷新失败"));
		Start.pull(screen.findViewById(R.id.srl), true);
		Host.await(() -> Host.shows(screen, "加载失败"));
		// After Host.start the next load more is expected to add ten items to the 60 that were
		// kept, giving 70.
		Host.start();
		Start.pull(screen.findViewById(R.id.srl), true);
		Host.await(() -> list.getAdapter().getItemCount() == 70);
		assertEquals("c01p003", picture(60).replaceAll(".*=", ""));
	}
}
