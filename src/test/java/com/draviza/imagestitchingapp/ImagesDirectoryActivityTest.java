/*
 * Checks the saved-images list and the single-image viewer: which files are listed, opening one,
 * deleting after a confirmation, a delete that cannot succeed, and an empty folder. image writes
 * green PNGs into the folder from folder() with chosen modification times. start waits for the
 * list's adapter, and await fails the test if its condition never comes true. ScanRecorder stands
 * in as the media store provider in the delete test, so the test can see which file the delete
 * reports.
 */
package com.draviza.imagestitchingapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ImagesDirectoryActivityTest {
    /**
     * The viewer test recognizes its own file by finding this colour at pixel (0, 0).
     */
    private static final int GREEN = Color.rgb(20, 200, 40);

    /** The media store as the scanner reaches it: records each file it is asked to scan. */
    public static class ScanRecorder extends ContentProvider {
        /**
         * Static so the test can read it without reaching the provider instance Robolectric
         * creates. Nothing here clears it, so the check uses contains on the whole list.
         */
        static final List<String> scanned = new ArrayList<>();
        /**
         * Only arg is kept, which is enough for the test's check on the file name. The reply is an
         * empty Bundle.
         */
        @Override public Bundle call(String method, String arg, Bundle extras) {
            scanned.add(arg);
            return new Bundle();
        }
        @Override public boolean onCreate() { return true; }
        /**
         * The remaining operations answer with null or 0.
         */
        @Override public Cursor query(Uri u, String[] p, String s, String[] a, String o) { return null; }
        @Override public String getType(Uri u) { return null; }
        @Override public Uri insert(Uri u, ContentValues v) { return null; }
        @Override public int delete(Uri u, String s, String[] a) { return 0; }
        @Override public int update(Uri u, ContentValues v, String s, String[] a) { return 0; }
    }

    private static File folder() {
        // Built from the public DCIM directory and the app's directory_name string, so it follows
        // whatever that resource holds.
        return new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM),
                RuntimeEnvironment.getApplication().getString(R.string.directory_name));
    }

    /**
     * Creates the folder if needed, writes a 40x30 green PNG, and sets the file's modification
     * time to the given value.
     */
    private static File image(String name, long modified) throws Exception {
        folder().mkdirs();
        File f = new File(folder(), name);
        Bitmap b = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        b.eraseColor(GREEN);
        try (FileOutputStream out = new FileOutputStream(f)) {
            b.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        f.setLastModified(modified);
        return f;
    }

    private static void await(BooleanSupplier done) throws InterruptedException {
        // Up to 300 rounds of a 10 ms sleep plus 20 ms of looper time. The final assert makes a
        // condition that never holds fail here rather than later.
        for (int i = 0; i < 300 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
        assertTrue(done.getAsBoolean());
    }

    private static ImagesDirectoryActivity start() throws InterruptedException {
        ImagesDirectoryActivity a = Robolectric.buildActivity(ImagesDirectoryActivity.class).setup().get();
        await(() -> a.adapter != null);
        return a;
    }

    /**
     * Clicks one button of the latest alert dialog, then runs the work that click posted.
     */
    private static void press(int button) {
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static RecyclerView list(ImagesDirectoryActivity a) {
        return a.findViewById(R.id.directoryList);
    }

    private static void tapDelete(ImagesDirectoryActivity a, int row) {
        // The row must be laid out, because findViewHolderForAdapterPosition returns null for a
        // position with no bound view holder.
        list(a).findViewHolderForAdapterPosition(row).itemView.findViewById(R.id.directory_delete).performClick();
    }

    @Test
    public void listsTheSavedImagesAndTapOpensOne() throws Exception {
        // Three images and one text file: only the three images are expected as rows, so files
        // that are not images are left out.
        image("old.png", 1_000_000L);
        image("new.png", 3_000_000L);
        image("mid.jpg", 2_000_000L);
        assertTrue(new File(folder(), "notes.txt").createNewFile());
        ImagesDirectoryActivity a = start();
        assertEquals(3, list(a).getAdapter().getItemCount());
        // The adapter count and the number of laid-out children must both be 3, so every row is
        // actually bound and not just counted.
        assertEquals(3, list(a).getChildCount());

        list(a).findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.directory_thumbnail).performClick();
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(ViewImageActivity.class.getName(), next.getComponent().getClassName());
        // The viewer must receive the absolute path of the file at position 0, whatever order the
        // list uses.
        assertEquals(a.imageFiles.get(0).getAbsolutePath(), next.getStringExtra("path"));
    }

    @Test
    public void viewerShowsTheFileAndHomeCloses() throws Exception {
        File f = image("shown.png", 1_000_000L);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ViewImageActivity.class).putExtra("path", f.getAbsolutePath());
        ViewImageActivity viewer = Robolectric.buildActivity(ViewImageActivity.class, intent).setup().get();
        ImageView photo = viewer.findViewById(R.id.view_photo_view);
        // The image loads asynchronously, so the test waits until the drawable is a bitmap whose
        // corner pixel is this test's green, which shows the right file was decoded.
        await(() -> photo.getDrawable() instanceof BitmapDrawable
                && ((BitmapDrawable) photo.getDrawable()).getBitmap().getPixel(0, 0) == GREEN);
        assertEquals(viewer.getString(R.string.view_image_title), viewer.getSupportActionBar().getTitle());

        // The home (up) button must close the viewer.
        shadowOf(viewer).clickMenuItem(android.R.id.home);
        assertTrue(viewer.isFinishing());
    }

    @Test
    public void deleteAsksFirstThenRemovesTheFileItsRowAndTellsTheMediaStore() throws Exception {
        // Registers ScanRecorder under the media store authority, so calls addressed to the media
        // store reach it.
        Robolectric.setupContentProvider(ScanRecorder.class, MediaStore.AUTHORITY);
        image("a.png", 1_000_000L);
        File middle = image("b.png", 2_000_000L);
        image("c.png", 3_000_000L);
        ImagesDirectoryActivity a = start();

        // The row index is looked up in imageFiles, so the test does not depend on how the list is
        // sorted.
        tapDelete(a, a.imageFiles.indexOf(middle));
        // A negative answer closes the dialog and leaves the file in place.
        press(DialogInterface.BUTTON_NEGATIVE);
        assertFalse(ShadowAlertDialog.getLatestDialog().isShowing());
        assertTrue(middle.exists());

        tapDelete(a, a.imageFiles.indexOf(middle));
        press(DialogInterface.BUTTON_POSITIVE);
        // After the positive answer the file is gone at once and the adapter reports 2 items. The
        // laid-out rows may update later, so they are awaited.
        assertFalse(middle.exists());
        assertEquals(2, folder().list().length);
        assertEquals(2, a.adapter.getItemCount());
        await(() -> list(a).getChildCount() == 2);
        // The removed file's path must reach the media store. The test polls because that request
        // may arrive after the delete has returned.
        await(() -> ScanRecorder.scanned.toString().contains(middle.getName()));
    }

    @Test
    public void aFileThatCannotBeDeletedStaysListedAndIsLogged() throws Exception {
        image("a.png", 1_000_000L);
        File gone = image("b.png", 2_000_000L);
        ImagesDirectoryActivity a = start();
        // The file is removed outside the activity, so the activity's own delete fails. Its row
        // must stay and the failure must be logged under the error tag.
        assertTrue(gone.delete());

        tapDelete(a, a.imageFiles.indexOf(gone));
        press(DialogInterface.BUTTON_POSITIVE);
        assertEquals(2, a.adapter.getItemCount());
        assertTrue(ShadowLog.getLogsForTag(a.getString(R.string.error)).stream()
                .anyMatch(l -> l.msg.equals(a.getString(R.string.file_delete_failed_message))));
    }

    @Test
    public void anEmptyOrMissingFolderShowsNoRows() throws Exception {
        // The folder must be absent at the start, which holds only if files from other tests do
        // not carry over.
        assertFalse(folder().exists());
        ImagesDirectoryActivity a = start();
        // A missing folder gives an adapter with zero rows rather than an error.
        assertEquals(0, list(a).getAdapter().getItemCount());
    }
}
