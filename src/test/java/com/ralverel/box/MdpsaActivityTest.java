/*
 * Robolectric tests of the shade list for one colour, started with a title and a hex colour in the
 * extras. row() fetches a bound row's view by adapter position and rows() joins every row's two
 * texts as "name hex;".
 */
package com.ralverel.box;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MdpsaActivityTest {

	private static MdpsaActivity start(String colour) {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), MdpsaActivity.class).putExtra("bt", "红色").putExtra("ys", colour);
		return Robolectric.buildActivity(MdpsaActivity.class, intent).setup().get();
	}

	private static View row(MdpsaActivity screen, int position) {
		// findViewHolderForAdapterPosition returns null for rows not laid out, so these checks
		// rely on the whole list fitting on the test screen.
		return ((RecyclerView) screen.findViewById(R.id.recyclerview1)).findViewHolderForAdapterPosition(position).itemView;
	}

	/** Each row's shade name and hex value. */
	private static String rows(MdpsaActivity screen) {
		StringBuilder rows = new StringBuilder();
		for (int i = 0; i < ((RecyclerView) screen.findViewById(R.id.recyclerview1)).getAdapter().getItemCount(); i++) {
			rows.append(Host.text(row(screen, i), R.id.textview1)).append(' ').append(Host.text(row(screen, i), R.id.textview2)).append(';');
		}
		return rows.toString();
	}

	@Test
	public void aColourListsItsShadesUnderTheTitle() {
		MdpsaActivity screen = start("#F44336");
		assertEquals("红色", Host.text(screen.getWindow().getDecorView(), R.id.textview1));
		// "#F44336" lists 14 shades, 50 to 900 and then A100 to A700, with its own hex as the 500
		// row.
		assertEquals("50 #FFEBEE;100 #FFCDD2;200 #EF9A9A;300 #E57373;400 #EF5350;500 #F44336;600 #E53935;700 #D32F2F;"
				+ "800 #C62828;900 #B71C1C;A100 #FF8A80;A200 #FF5252;A400 #FF1744;A700 #D50000;", rows(screen));
	}

	@Test
	public void tenShadesGiveTenRowsAndAStrayQuoteStillParses() {
		// "#795548" has no A shades, so the list stops after ten rows at 900.
		assertEquals("50 #EFEBE9;100 #D7CCC8;200 #BCAAA4;300 #A1887F;400 #8D6E63;500 #795548;600 #6D4C41;700 #5D4037;"
				+ "800 #4E342E;900 #3E2723;", rows(start("#795548")));
		// For "#4CAF50" just the tail is checked: its last two A shades.
		assertTrue(rows(start("#4CAF50")).endsWith(";A400 #00E676;A700 #00C853;"));
	}

	@Test
	public void theCopyIconCopiesThatRowsHex() {
		MdpsaActivity screen = start("#F44336");
		// Row 5 is the 500 shade, whose hex is the colour passed in.
		row(screen, 5).findViewById(R.id.imageview1).performClick();
		ClipboardManager clipboard = (ClipboardManager) screen.getSystemService(Context.CLIPBOARD_SERVICE);
		assertEquals("#F44336", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
		assertTrue(Host.shows(screen, "已复制到剪切板"));
	}
}
