package com.draviza.imagestitchingapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.widget.EditText;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.time.Duration;
import java.util.HashMap;
import java.util.Map;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class WebScreenShotActivityTest {
    @Rule public TemporaryFolder tmp = new TemporaryFolder();

    /**
     * The media store as ImageSaver uses it: each inserted row is a file under external storage,
     * written through the stream the resolver hands out for the row.
     */
    public static class MediaStoreProvider extends ContentProvider {
        /**
         * Maps each row URI to its file. The map's size sets the ids, so the first insert gets id
         * 1 and the second id 2.
         */
        final Map<Uri, File> files = new HashMap<>();
        @Override public boolean onCreate() { return true; }
        @Override public Uri insert(Uri uri, ContentValues v) {
            // The relative path from the insert values is resolved below public external storage.
            // mkdirs creates that folder before anything is written there.
            File dir = Environment.getExternalStoragePublicDirectory(v.getAsString(MediaStore.MediaColumns.RELATIVE_PATH));
            dir.mkdirs();
            Uri row = ContentUris.withAppendedId(uri, files.size() + 1);
            File file = new File(dir, v.getAsString(MediaStore.MediaColumns.DISPLAY_NAME) + ".png");
            files.put(row, file);
            // The shadow resolver answers openOutputStream for this row with a new stream to the
            // file, so the bytes the caller writes land on disk.
            shadowOf(getContext().getContentResolver()).registerOutputStreamSupplier(row, () -> {
                try {
                    return new FileOutputStream(file);
                } catch (FileNotFoundException e) {
                    // The supplier may not throw the checked exception, so it is wrapped.
                    throw new IllegalStateException(e);
                }
            });
            return row;
        }
        @Override public Cursor query(Uri uri, String[] p, String s, String[] a, String o) {
            MatrixCursor c = new MatrixCursor(new String[] {MediaStore.MediaColumns.DATA});
            // Returns one DATA row holding the file path. For a URI that was never inserted,
            // files.get gives null and this line throws.
            c.addRow(new Object[] {files.get(uri).getPath()});
            return c;
        }
        @Override public String getType(Uri uri) { return "image/png"; }
        @Override public int delete(Uri uri, String s, String[] a) { return 0; }
        @Override public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
    }

    private WebScreenShotActivity activity;
    private WebView web;

    private void start() {
        activity = Robolectric.buildActivity(WebScreenShotActivity.class).setup().get();
        web = activity.findViewById(R.id.web_view);
    }

    private void type(String text) {
        EditText field = activity.findViewById(R.id.search_field);
        field.setText(text);
        field.onEditorAction(EditorInfo.IME_ACTION_DONE);
    }

    private String page(String name, String body) throws Exception {
        File f = tmp.newFile(name);
        Files.writeString(f.toPath(), "<html><body>" + body + "</body></html>");
        return Uri.fromFile(f).toString();
    }

    @Test
    public void blankInputShowsTheToastAndLoadsNothing() {
        start();
        type("   ");
        // Three spaces count as empty input, so the empty_url toast shows and no URL reaches the
        // WebView.
        assertEquals(activity.getString(R.string.empty_url), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(web).getLastLoadedUrl());
    }

    @Test
    public void anAddressTypedWithoutSchemeOpensOverHttps() {
        start();
        type("example.com");
        assertEquals("https://example.com", shadowOf(web).getLastLoadedUrl());
    }

    @Test
    public void theCloseIconLeavesTheScreen() {
        start();
        activity.findViewById(R.id.close_button).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aLoadedPageIsCapturedSavedAsPngAndHandedToTheResultScreen() throws Exception {
        // Inserts the activity makes into the media store now reach MediaStoreProvider.
        Robolectric.setupContentProvider(MediaStoreProvider.class, MediaStore.AUTHORITY);
        start();
        String url = page("page.html", "<h1>Hello</h1>");
        // The extra spaces are trimmed before loading, as the next assertion shows: the loaded URL
        // is the bare file URL.
        type("  " + url + " ");
        assertEquals(url, shadowOf(web).getLastLoadedUrl());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.loading_bar).getVisibility());

        // Robolectric's WebView renders nothing and reports no content size: the page's size is
        // given as the view's minimum, which the full-page measure returns.
        web.setMinimumWidth(300);
        web.setMinimumHeight(900);
        // Calling the client's onPageFinished directly ends the load. This hides the loading bar
        // and leads to the capture.
        shadowOf(web).getWebViewClient().onPageFinished(web, url);
        assertEquals(View.GONE, activity.findViewById(R.id.loading_bar).getVisibility());
        Intent next = null;
        // The capture and save finish asynchronously, so the loop moves the main looper 100 ms
        // ahead and sleeps, up to 300 times, until an activity is started.
        for (int i = 0; i < 300 && next == null; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            next = shadowOf(activity).getNextStartedActivity();
            Thread.sleep(10);
        }
        assertNotNull(next);
        assertEquals(ResultActivity.class.getName(), next.getComponent().getClassName());
        File saved = new File(next.getStringExtra("path"));
        File folder = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM),
                activity.getString(R.string.directory_name));
        assertEquals(folder, saved.getParentFile());
        assertTrue(saved.getName().endsWith(".png"));
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        // inJustDecodeBounds reads only the header, which gives the type and size without decoding
        // pixels.
        bounds.inJustDecodeBounds = true;
        byte[] png = Files.readAllBytes(saved.toPath());
        BitmapFactory.decodeByteArray(png, 0, png.length, bounds);
        assertEquals("image/png", bounds.outMimeType);
        // 300 by 900 matches the minimum size set above, so the full measured height was captured.
        assertEquals(300, bounds.outWidth);
        assertEquals(900, bounds.outHeight);
    }

    @Test
    public void linksStayInTheWebViewAndBackWalksTheHistory() throws Exception {
        start();
        ShadowWebView shadow = shadowOf(web);
        String first = page("first.html", "<a href='second.html'>next</a>");
        String second = page("second.html", "end");
        type(first);
        // History entries are pushed by hand after each load, so the back presses below see two
        // pages.
        shadow.pushEntryToHistory(first);
        Uri link = Uri.parse(second);
        // The request is a main-frame GET made by a gesture. The next assertion shows that the
        // client loads the link in this same WebView.
        shadow.getWebViewClient().shouldOverrideUrlLoading(web, new WebResourceRequest() {
            public Uri getUrl() { return link; }
            public boolean isForMainFrame() { return true; }
            public boolean isRedirect() { return false; }
            public boolean hasGesture() { return true; }
            public String getMethod() { return "GET"; }
            public Map<String, String> getRequestHeaders() { return new HashMap<>(); }
        });
        assertEquals(second, shadow.getLastLoadedUrl());
        shadow.pushEntryToHistory(second);

        activity.onBackPressed();
        assertEquals(1, shadow.getGoBackInvocations());
        assertEquals(first, web.getOriginalUrl());
        assertFalse(activity.isFinishing());
        // Only the first page is left, so this back press finishes the activity.
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }
}
