/*
 * Tests ResultActivity. Each test calls open(), which saves a 60x90 PNG under DCIM/ImageStitching
 * on the shadowed external storage and starts the activity with that file's path in the "path"
 * extra. The tests then check the shown image, the share chooser and the return to MainActivity.
 * The helper that checks the return reads the next started activity, so it must come right after
 * the click or back press that starts it.
 */
package com.draviza.imagestitchingapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.widget.ImageView;

import androidx.core.content.FileProvider;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ResultActivityTest {

    /** Opens the screen as CustomizeActivity does, with a PNG saved where ImageSaver saves. */
    private ResultActivity open() throws Exception {
        // FileProvider keeps its roots per process; each test has other folders.
        Field cache = FileProvider.class.getDeclaredField("sCache");
        // The field is private and static, so it must be made accessible and is read with
        // get(null). Clearing the map makes the next lookup build the roots again from this test's
        // storage.
        cache.setAccessible(true);
        ((Map<?, ?>) cache.get(null)).clear();
        File f = new File(Environment.getExternalStorageDirectory(), "DCIM/ImageStitching/result.png");
        f.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(f)) {
            // A blank bitmap is enough, because only its aspect ratio of 60/90 ≈ 0.667 is checked
            // later. PNG is lossless, so the quality of 100 has no effect.
            Bitmap.createBitmap(60, 90, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ResultActivity.class).putExtra("path", f.getPath());
        // setup() runs create, start, resume and visible, so the views and shareUri exist when
        // open() returns.
        return Robolectric.buildActivity(ResultActivity.class, intent).setup().get();
    }

    private void assertOpensMainAndClosesTheTask(ResultActivity a) {
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(a.isFinishing());
    }

    @Test
    public void showsTheSavedImage() throws Exception {
        ResultActivity a = open();
        // The expected URI is the provider authority, then the root segment external, then the
        // file's path below external storage.
        assertEquals(Uri.parse("content://com.draviza.imagestitchingapp.provider/external/DCIM/ImageStitching/result.png"), a.shareUri);
        ImageView photo = a.findViewById(R.id.photo_view);
        // The drawable arrives asynchronously, so the loop idles the main looper and sleeps 10 ms,
        // up to 500 times, until it is set.
        for (int i = 0; i < 500 && photo.getDrawable() == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertNotNull(photo.getDrawable());
        // The drawable may be scaled, so only the ratio is compared: 60/90 = 0.667, within 0.01.
        assertEquals(60f / 90f, (float) photo.getDrawable().getIntrinsicWidth() / photo.getDrawable().getIntrinsicHeight(), 0.01f);
    }

    @Test
    public void shareOpensAChooserForTheImage() throws Exception {
        ResultActivity a = open();
        a.findViewById(R.id.second_action_button).performClick();
        Intent chooser = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals("Share image via", chooser.getStringExtra(Intent.EXTRA_TITLE));
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals(a.shareUri, send.getParcelableExtra(Intent.EXTRA_STREAM));
        assertEquals("image/*", send.getType());
        assertTrue((send.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
    }

    @Test
    public void homeButtonOpensMainAndClosesTheTask() throws Exception {
        ResultActivity a = open();
        a.findViewById(R.id.first_action_button).performClick();
        assertOpensMainAndClosesTheTask(a);
    }

    @Test
    public void backAndTheUpArrowOpenMainAndCloseTheTask() throws Exception {
        ResultActivity a = open();
        a.onBackPressed();
        assertOpensMainAndClosesTheTask(a);
        ResultActivity b = open();
        // Clicking the menu item with android.R.id.home acts as the toolbar's up arrow. b comes
        // from a new open(), separate from a, which has already finished.
        shadowOf(b).clickMenuItem(android.R.id.home);
        assertOpensMainAndClosesTheTask(b);
    }
}
