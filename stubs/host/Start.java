/*
 * The host's part (here Robolectric is the host): what an Android device is to the app, for the
 * tests too, and a launcher for trying the app by hand, which starts the server stand-in, launches
 * an activity from an Intent with the given string extras, plays the given steps and prints what
 * the screen shows after each. See the README for the command.
 */
package host;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.speech.tts.TextToSpeech;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.Checkable;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.shadows.ShadowTextToSpeech;

import java.net.URL;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.Map;

import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import okhttp3.OkHttpClient;
import okhttp3.OkUrlFactory;
import server.ApiServer;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp")
public class Start {

    private static boolean okHttp;
    private Activity activity;

    /**
     * Makes the host what an Android device is to the app: OkHttp behind HttpURLConnection, as
     * Android has it (the downloads rely on its header handling), trusting the server stand-in's
     * certificate as a test device with it installed does, the permissions the manifest asks for
     * granted, room on the external storage, and any media source playable (30 s long).
     */
    public static void device() throws Exception {
        if (!okHttp) {
            TrustManagerFactory trust = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            trust.init(ApiServer.keyStore());
            SSLContext tls = SSLContext.getInstance("TLS");
            tls.init(null, trust.getTrustManagers(), null);
            URL.setURLStreamHandlerFactory(new OkUrlFactory(new OkHttpClient.Builder()
                    .sslSocketFactory(tls.getSocketFactory(), (X509TrustManager) trust.getTrustManagers()[0]).build()));
            okHttp = true;
        }
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(app.getPackageManager()
                .getPackageInfo(app.getPackageName(), PackageManager.GET_PERMISSIONS).requestedPermissions);
        ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 1 << 20, 1 << 19, 1 << 19);
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(30000, 200));
    }

    @Test
    public void start() throws Exception {
        System.setProperty("api.base", new ApiServer(0, Paths.get("stubs/server/data")).start());
        device();
        // animation frames follow the host's time, as on a device
        ShadowChoreographer.setPaused(true);
        String name = System.getProperty("activity", "MainActivity");
        Intent intent = new Intent().setClassName(RuntimeEnvironment.getApplication(), name.startsWith("com.") ? name : "com.ralverel.box." + name);
        for (Map.Entry<Object, Object> property : System.getProperties().entrySet()) {
            if (property.getKey().toString().startsWith("extra.")) {
                intent.putExtra(property.getKey().toString().substring(6), property.getValue().toString());
            }
        }
        launch(intent);
        for (String step : System.getProperty("steps", "").split(";")) {
            String[] words = step.trim().split(" ", 3);
            if (words[0].isEmpty()) {
                continue;
            } else if (words[0].equals("click")) {
                View view = find(words[1]);
                if (words.length > 2 && words[2].startsWith("in ")) {
                    // the view of that id nearest to the text, such as in the list row that shows it
                    int id = activity.getResources().getIdentifier(words[1], "id", activity.getPackageName());
                    for (view = find(words[2].substring(3)); view.findViewById(id) == null; view = (View) view.getParent()) {
                    }
                    view = view.findViewById(id);
                }
                while (!view.isClickable() && view.getParent() instanceof View && !(view.getParent() instanceof AdapterView)) {
                    view = (View) view.getParent();
                }
                if (!view.isClickable() && view.getParent() instanceof AdapterView) {
                    // a tap on a row of a list, such as a dialog's, is the list's item click
                    AdapterView<?> list = (AdapterView<?>) view.getParent();
                    int position = list.getPositionForView(view);
                    list.performItemClick(view, position, list.getItemIdAtPosition(position));
                } else {
                    view.performClick();
                }
            } else if (words[0].equals("type")) {
                EditText field = (EditText) find(words[1]);
                field.requestFocus();
                shadowOf(activity).setCurrentFocus(field);
                field.setText(words.length > 2 ? words[2] : "");
            } else if (words[0].equals("pull") && words.length > 2) {
                pull(find(words[1]), words[2].equals("up"));
            } else {
                throw new IllegalArgumentException("steps are 'click ID-or-TEXT [in TEXT]', 'type ID TEXT' and 'pull ID down-or-up': " + step);
            }
            System.out.println("> " + step.trim());
            settle();
        }
    }

    /**
     * A finger that scrolls a refresh layout's content to its top (or end) and then drags on, down
     * (or up), half the layout's height.
     */
    public static void pull(View layout, boolean up) {
        View content = ((ViewGroup) layout).getChildAt(0);
        for (int i = 0; i < 100 && content.canScrollVertically(up ? 1 : -1); i++) {
            content.scrollBy(0, up ? content.getHeight() : -content.getHeight());
        }
        float x = layout.getWidth() / 2f;
        float from = layout.getHeight() / 2f;
        float to = up ? 0 : layout.getHeight();
        long time = SystemClock.uptimeMillis();
        layout.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, x, from, 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(time, time + 50, MotionEvent.ACTION_MOVE, x, (from + to) / 2, 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(time, time + 100, MotionEvent.ACTION_MOVE, x, to, 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(time, time + 150, MotionEvent.ACTION_UP, x, to, 0));
    }

    private void launch(Intent intent) throws Exception {
        activity = Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
        settle();
    }

    /** Runs the main looper for two seconds of host time, opens what was started, then prints the screen. */
    private void settle() throws Exception {
        for (int i = 0; i < 40; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(20);
        }
        Intent next = shadowOf(activity).getNextStartedActivity();
        if (next != null && next.getComponent() != null) {
            launch(next);
            return;
        }
        TextToSpeech speech = ShadowTextToSpeech.getLastTextToSpeechInstance();
        if (speech != null && shadowOf(speech).getLastSpokenText() != null) {
            System.out.println("(read aloud) " + shadowOf(speech).getLastSpokenText());
            shadowOf(speech).clearLastSpokenText();
        }
        System.out.println("== " + activity.getClass().getSimpleName());
        print(activity.getWindow().getDecorView(), "");
        if (dialog() != null) {
            System.out.println("-- dialog");
            print(dialog().getWindow().getDecorView(), "");
        }
    }

    private static Dialog dialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog != null && dialog.isShowing() ? dialog : null;
    }

    /** A view of the dialog or the screen, by id name or by the text it shows. */
    private View find(String key) {
        int id = activity.getResources().getIdentifier(key, "id", activity.getPackageName());
        for (View root : dialog() == null ? new View[]{activity.getWindow().getDecorView()}
                : new View[]{dialog().getWindow().getDecorView(), activity.getWindow().getDecorView()}) {
            View view = id == 0 ? null : root.findViewById(id);
            if (view == null) {
                view = withText(root, key);
            }
            if (view != null) {
                return view;
            }
        }
        throw new IllegalArgumentException("nothing on the screen is called or shows " + key);
    }

    private static View withText(View view, String text) {
        if (view instanceof TextView && ((TextView) view).getText().toString().equals(text)
                || text.equals(String.valueOf(view.getContentDescription()))) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = withText(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private void print(View view, String indent) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        String id = view.getId() > 0 ? activity.getResources().getResourceEntryName(view.getId()) + ": " : "";
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(indent + id + ((TextView) view).getText() + (view instanceof Checkable && ((Checkable) view).isChecked() ? " (checked)" : ""));
        } else if (view instanceof ImageView && ((ImageView) view).getDrawable() != null && !id.isEmpty()
                // setImageBitmap(null) leaves a drawable with no picture
                && !(((ImageView) view).getDrawable() instanceof BitmapDrawable && ((BitmapDrawable) ((ImageView) view).getDrawable()).getBitmap() == null)) {
            int art = shadowOf(((ImageView) view).getDrawable()).getCreatedFromResId();
            System.out.println(indent + id + "[image" + (art > 0 ? " " + activity.getResources().getResourceEntryName(art) : "") + "]");
        } else if (view instanceof RecyclerView && ((RecyclerView) view).getAdapter() != null) {
            RecyclerView.LayoutManager layout = ((RecyclerView) view).getLayoutManager();
            System.out.println(indent + id + ((RecyclerView) view).getAdapter().getItemCount() + " items"
                    + (layout instanceof GridLayoutManager ? " in " + ((GridLayoutManager) layout).getSpanCount() + " columns" : ""));
        } else if (view instanceof WebView) {
            System.out.println(indent + id + ((WebView) view).getUrl());
        } else if (view instanceof SeekBar) {
            System.out.println(indent + id + ((SeekBar) view).getProgress() + " of " + ((SeekBar) view).getMax());
        }
        // views named only by a description (such as colour swatches) go on one line
        StringBuilder named = new StringBuilder();
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View child = ((ViewGroup) view).getChildAt(i);
            if (child.getContentDescription() != null && !(child instanceof ViewGroup) && !(child instanceof TextView)) {
                if (child.getVisibility() == View.VISIBLE) {
                    named.append('[').append(child.getContentDescription()).append(']');
                }
            } else {
                print(child, view instanceof RecyclerView ? indent + "  " : indent);
            }
        }
        if (named.length() > 0) {
            System.out.println(indent + named);
        }
    }
}
