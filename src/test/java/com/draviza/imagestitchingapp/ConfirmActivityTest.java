/*
 * Checks the screen where picked images are confirmed before customizing: listing them, reordering
 * by long-press drag, deleting rows, appending more from the image selector, and the option that
 * leaves out add-more. Each test writes small real PNGs with images, opens the screen with open
 * and acts on the RecyclerView rows. It then reads the resulting order back through nextList,
 * which clicks the floating button and returns the list handed to the customize screen. Paths are
 * compared as lists, so every check is about order as well as content.
 */
package com.draviza.imagestitchingapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.zfdang.multiple_images_selector.ImagesSelectorActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h1200dp") // all rows on screen: a drag needs no scrolling
public class ConfirmActivityTest {
    @Rule public TemporaryFolder tmp = new TemporaryFolder();

    /**
     * Writes n distinct 40x30 PNGs named img0.png, img1.png and so on, and returns their paths in
     * that order. The tests compare orders by these paths.
     */
    private ArrayList<String> images(int n) throws Exception {
        ArrayList<String> paths = new ArrayList<>();
        for (int i = 0; i < n; i++) {
            File f = tmp.newFile("img" + i + ".png");
            try (FileOutputStream out = new FileOutputStream(f)) {
                Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            paths.add(f.getPath());
        }
        return paths;
    }

    /** Opens the screen as MainActivity does and waits for the list to load. */
    private ConfirmActivity open(ArrayList<String> paths, boolean noMenu) throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ConfirmActivity.class)
                .putStringArrayListExtra("list", paths).putExtra("NoMenu", noMenu);
        ConfirmActivity activity = Robolectric.buildActivity(ConfirmActivity.class, intent).setup().get();
        // Polls up to 500 times, 10 ms apart (about 5 s), running queued main-thread work each
        // time, until the activity's adapter is set. If the adapter never appears the method
        // returns anyway, and the test fails at its first check.
        for (int i = 0; i < 500 && activity.adapter == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        // A final idle runs work queued during the last poll, so the rows are in place when a test
        // counts children.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private RecyclerView list(ConfirmActivity a) {
        return a.findViewById(R.id.list);
    }

    private ArrayList<String> nextList(ConfirmActivity a) {
        // Each call clicks the button again, so a test can call this more than once. It fails if
        // the click starts nothing or starts a screen other than customize.
        a.findViewById(R.id.fab).performClick();
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(CustomizeActivity.class.getName(), next.getComponent().getClassName());
        return next.getStringArrayListExtra("list");
    }

    @Test
    public void openShowsThePickedImagesAndTheButtonGoesOnToCustomize() throws Exception {
        ArrayList<String> paths = images(3);
        ConfirmActivity a = open(paths, false);
        assertEquals(View.GONE, a.findViewById(R.id.banner).getVisibility());
        assertEquals(3, list(a).getChildCount());
        assertNotNull(a.findViewById(R.id.add_more));
        // Without any edits, the list passed on equals the list the screen was opened with.
        assertEquals(paths, nextList(a));
    }

    /**
     * Builds one event at x = 10 and the given y. All events of one gesture share the same down
     * time, which ties them together as one gesture, and each event is recycled after it is sent.
     */
    private void touch(View v, int action, float y, long down) {
        MotionEvent e = MotionEvent.obtain(down, SystemClock.uptimeMillis(), action, 10, y, 0);
        v.dispatchTouchEvent(e);
        e.recycle();
    }

    @Test
    public void longPressAndDragMovesAnImageAndCustomizeGetsTheNewOrder() throws Exception {
        ArrayList<String> paths = images(3);
        ConfirmActivity a = open(paths, false);
        RecyclerView list = list(a);
        View first = list.getChildAt(0);
        long down = SystemClock.uptimeMillis();
        // y is the vertical middle of the first row.
        float y = first.getTop() + first.getHeight() / 2f;
        touch(list, MotionEvent.ACTION_DOWN, y, down);
        // One second of looper time is longer than the long-press timeout, which is what starts
        // the drag.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // Fifteen moves of a tenth of a row height each carry the finger 1.5 rows down, past the
        // middle of the second row. The 50 ms between moves lets the drag follow step by step.
        for (int i = 1; i <= 15; i++) {
            touch(list, MotionEvent.ACTION_MOVE, y + i * first.getHeight() * 0.1f, down);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
        // The finger is released where the last move ended, 1.5 rows below the start.
        touch(list, MotionEvent.ACTION_UP, y + first.getHeight() * 1.5f, down);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

        // Dropping the first image below the second swaps them: [img0, img1, img2] becomes [img1,
        // img0, img2], and img2 stays last.
        assertEquals(Arrays.asList(paths.get(1), paths.get(0), paths.get(2)), nextList(a));
    }

    @Test
    public void deleteRemovesThatImageOnly() throws Exception {
        ArrayList<String> paths = images(3);
        ConfirmActivity a = open(paths, false);
        // Deletes the middle row. The list becomes [img0, img2], so the second click on row 1
        // below removes img2 and leaves [img0].
        list(a).getChildAt(1).findViewById(R.id.confirm_delete).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(Arrays.asList(paths.get(0), paths.get(2)), nextList(a));
        // The rows are bound anew, so the next delete removes the row that was clicked.
        list(a).getChildAt(1).findViewById(R.id.confirm_delete).performClick();
        assertEquals(Arrays.asList(paths.get(0)), nextList(a));
    }

    @Test
    public void addMoreOpensTheSelectorAndAppendsThePickedImages() throws Exception {
        ArrayList<String> paths = images(3);
        // Opens with img0 only, so the two images picked later must land after it.
        ConfirmActivity a = open(new ArrayList<>(paths.subList(0, 1)), false);
        // Here add_more is a menu item, clicked through the activity's shadow.
        shadowOf(a).clickMenuItem(R.id.add_more);
        Intent selector = shadowOf(a).getNextStartedActivityForResult().intent;
        assertEquals(ImagesSelectorActivity.class.getName(), selector.getComponent().getClassName());
        // The selector must be started with exactly these minimum-size and maximum-count extras.
        assertEquals(1000, selector.getIntExtra("selector_min_image_size", 0));
        assertEquals(64, selector.getIntExtra("selector_max_image_number", 0));

        Intent picked = new Intent().putStringArrayListExtra("selector_results", new ArrayList<>(paths.subList(1, 3)));
        // Returns the selector's answer as if img1 and img2 were picked. They are expected after
        // img0, which rebuilds the full original order.
        shadowOf(a).receiveResult(selector, Activity.RESULT_OK, picked);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(3, list(a).getChildCount());
        assertEquals(paths, nextList(a));
    }

    @Test
    public void noMenuExtraLeavesOutAddMore() throws Exception {
        ConfirmActivity a = open(images(1), true);
        // With NoMenu set to true the add-more item is never created, so the lookup returns null.
        assertNull(a.findViewById(R.id.add_more));
    }
}
