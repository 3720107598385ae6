/*
 * Checks the customize screen's actions on real image files: cropping one image to a ratio,
 * restoring an edited image to its original, stitching every image into one saved PNG, and a save
 * that fails. Tests build solid red PNGs with image and open the screen with start. They reach the
 * first preview row through row, wait for background work with await, and measure saved files with
 * bounds. The slot paths are read directly from the activity's imagePaths list.
 */
package com.draviza.imagestitchingapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.function.BooleanSupplier;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CustomizeActivityTest extends FreshProcess {
    @Rule public TemporaryFolder tmp = new TemporaryFolder();

    private String image(int w, int h) throws Exception {
        Bitmap b = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        b.eraseColor(Color.RED);
        File f = tmp.newFile();
        try (FileOutputStream out = new FileOutputStream(f)) {
            b.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return f.getPath();
    }

    /**
     * With inJustDecodeBounds set, decoding fills outWidth, outHeight and outMimeType but returns
     * no bitmap, so a file is measured without loading its pixels.
     */
    private static BitmapFactory.Options bounds(String path) throws Exception {
        BitmapFactory.Options o = new BitmapFactory.Options();
        o.inJustDecodeBounds = true;
        try (FileInputStream in = new FileInputStream(path)) {
            BitmapFactory.decodeStream(in, null, o);
        }
        return o;
    }

    private CustomizeActivity start(String... paths) {
        Intent intent = new Intent().putStringArrayListExtra("list", new ArrayList<>(Arrays.asList(paths)));
        CustomizeActivity a = Robolectric.buildActivity(CustomizeActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return a;
    }

    private View row(CustomizeActivity a, int id) {
        RecyclerView list = a.findViewById(R.id.preview_recycler);
        // Only position 0 is used, since every test acts on the first image. The view holder must
        // be laid out, or this throws a NullPointerException.
        return list.findViewHolderForAdapterPosition(0).itemView.findViewById(id);
    }

    /**
     * Polls up to 500 times, 20 ms apart (about 10 s), idling the main looper after each sleep so
     * results posted from background threads are delivered. It never fails by itself; the
     * assertions that follow do.
     */
    private static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void cropToSquareReplacesTheImageWithASquareCopy() throws Exception {
        String original = image(300, 120);
        CustomizeActivity a = start(original);
        row(a, R.id.preview_image).performClick();
        LinearLayout ratios = a.findViewById(R.id.re_size);
        ratios.getChildAt(1).performClick(); // 1:1
        // After this click the test waits for slot 0 to hold a new path, which is how the finished
        // crop is detected.
        a.findViewById(R.id.first).performClick();
        await(() -> !original.equals(a.imagePaths.get(0)));

        BitmapFactory.Options cropped = bounds(a.imagePaths.get(0));
        // A 1:1 crop of a 300x120 image keeps the shorter side, giving 120x120.
        assertEquals(120, cropped.outWidth);
        assertEquals(120, cropped.outHeight);
        // The bar view must be GONE again once the crop has finished.
        assertEquals(View.GONE, a.findViewById(R.id.bar).getVisibility());
    }

    @Test
    public void restorePutsTheOriginalBack() throws Exception {
        String original = image(100, 100);
        CustomizeActivity a = start(original);
        a.imagePaths.set(0, image(50, 50)); // an edited copy in the slot
        // Tapping the thumbnail brings up a dialog. Its positive button must put back the path the
        // screen was opened with, replacing the 50x50 copy.
        row(a, R.id.thumb_view).performClick();
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(original, a.imagePaths.get(0));
    }

    @Test
    public void stitchSavesOnePngAndOpensResult() throws Exception {
        // Three images: 100x50, 200x200 and 50x100.
        CustomizeActivity a = start(image(100, 50), image(200, 200), image(50, 100));
        a.findViewById(R.id.fab).performClick();
        await(() -> shadowOf(a).peekNextStartedActivity() != null);

        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(ResultActivity.class.getName(), next.getComponent().getClassName());
        File saved = new File(next.getStringExtra("path"));
        // The saved file must sit in a folder named ImageStitching.
        assertEquals("ImageStitching", saved.getParentFile().getName());
        BitmapFactory.Options o = bounds(saved.getPath());
        assertEquals("image/png", o.outMimeType);
        // The result is 100 wide and 50 + 100 + 200 = 350 high. That matches each image scaled to
        // the first image's width of 100 and the three stacked: 100x50 stays 50 high, 200x200
        // becomes 100x100, and 50x100 becomes 100x200.
        assertEquals(100, o.outWidth);
        assertEquals(50 + 100 + 200, o.outHeight);
    }

    @Test
    public void failedSaveShowsTheErrorAndOpensNothing() throws Exception {
        // a plain file where the picture folder should be: the save fails
        File folder = new File(Environment.getExternalStorageDirectory(), "DCIM/ImageStitching");
        // mkdirs creates DCIM, then createNewFile puts a plain file named ImageStitching in it, so
        // a folder of that name cannot be made there.
        folder.getParentFile().mkdirs();
        folder.createNewFile();
        CustomizeActivity a = start(image(100, 50), image(100, 80));
        a.findViewById(R.id.fab).performClick();
        // The error toast marks the end of the failed save in the background.
        await(() -> ShadowToast.getLatestToast() != null);

        assertEquals(a.getString(R.string.stitch_failed), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(a).getNextStartedActivity());
        // After the failure the stitch button must be visible again.
        assertEquals(View.VISIBLE, a.findViewById(R.id.fab).getVisibility());
    }
}
