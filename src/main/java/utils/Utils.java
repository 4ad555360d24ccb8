/*
 * Static helpers shared by the screens: one remembered loading dialog, a substring cutter, a
 * clipboard reader and a RecyclerView setup. The dialog lives in a single static field, so each
 * showLoading call replaces the reference to any earlier dialog and isLoading reports on the
 * latest one.
 */
package utils;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Rect;
import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class Utils {

    /** The loading dialog shown last. */
    public static AlertDialog loadingDialog;

    /** Shows a loading dialog that stays until the screen dismisses it. */
    public static void showLoading(Context context) {
        // setCancelable(false) keeps Back and outside taps from closing it, so the screen has to
        // dismiss it itself.
        loadingDialog = new AlertDialog.Builder(context).setView(new ProgressBar(context)).setCancelable(false).show();
    }

    /** Whether a loading dialog shows; the screens send no request meanwhile. */
    public static boolean isLoading() {
        return loadingDialog != null && loadingDialog.isShowing();
    }

    /**
     * The text between the first open and the next close after it, or all that follows open when
     * close is empty; null when either is missing.
     */
    public static String substringBetween(String str, String open, String close) {
        int start = str.indexOf(open);
        if (start < 0) {
            return null;
        }
        // Example: str "a[b]c", open "[", close "]": start 1 becomes 2, the close is found at 3,
        // result "b".
        start += open.length();
        int end = close.isEmpty() ? str.length() : str.indexOf(close, start);
        return end < 0 ? null : str.substring(start, end);
    }

    /** The text on the clipboard, "" when it holds none. */
    public static String getClipboardText(Context context) {
        // getPrimaryClip is null when nothing was copied; coerceToText also renders a URI or
        // intent item as text.
        ClipData clip = ((ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE)).getPrimaryClip();
        return clip == null || clip.getItemCount() == 0 ? "" : String.valueOf(clip.getItemAt(0).coerceToText(context));
    }

    /** A vertical list whose items stand the given space, in dp, apart: half of it around each. */
    public static void setupRecyclerView(RecyclerView recyclerView, int spacing) {
        recyclerView.setLayoutManager(new LinearLayoutManager(recyclerView.getContext()));
        // Example: spacing 8 at density 2.0 gives 8 px on each side, so neighbours end 16 px, or 8
        // dp, apart; the cast drops fractions.
        int space = (int) (spacing * recyclerView.getResources().getDisplayMetrics().density / 2);
        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                outRect.set(space, space, space, space);
            }
        });
    }
}
