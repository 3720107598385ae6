/*
 * Loads an address typed by the user into an embedded WebView, and one second after each page
 * finishes loading posts a delayed ScreenTask on the main thread. captureFullPage renders the
 * WebView's whole content, not just the visible part, into a bitmap. onCreate inflates the layout
 * and looks up every required child view in a fixed order. It builds the binding only when all of
 * them are found; otherwise it throws, naming the first id that was missing. The binding, the
 * main-thread handler and the single-thread executor are shared by the callbacks, and onDestroy
 * clears the handler and shuts down the executor. Back presses walk the WebView history before
 * leaving the activity.
 */
package com.draviza.imagestitchingapp;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.MenuItem;
import android.view.View;
import android.webkit.URLUtil;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.appcompat.widget.ScreenTask;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import androidx.core.content.ContextCompat;

import app.listeners.BaseActivity;
import app.listeners.ButtonClickListener;
import app.listeners.ToolbarClickListener;
import app.listeners.UrlEditorActionListener;

import app.ui.WebViewBinding;

import utils.ImageSaver;
import utils.ViewUtils;

import views.ViewFinder;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class WebScreenShotActivity extends BaseActivity {
    public WebViewBinding binding;
    /**
     * One worker thread, so submitted tasks run one at a time in submission order; after onDestroy
     * shuts it down, no new task can be submitted.
     */
    public final ExecutorService executor = Executors.newSingleThreadExecutor();
    /**
     * Read when the class is initialised, so MyApplication.instance must already be set by the
     * time this class is first used.
     */
    public static final String DIRECTORY_NAME = MyApplication.instance.getString(R.string.directory_name);
    public ImageSaver webImageHelper;
    public Handler mainHandler;


    /**
     * Must run on the thread that owns the WebView, because it measures and draws the view. It
     * tries each bitmap allocation in turn: ARGB_8888 at the full measured size, then RGB_565,
     * then a viewport-wide bitmap, then a copy of the drawing cache. For example, a 1080 x 20000
     * page needs about 86.4 MB at 4 bytes per pixel but 43.2 MB at 2. It returns null when the
     * measured width or height is zero, or when every attempt fails and the cache is null.
     */
    public static Bitmap captureFullPage(WebView webView) {
        Bitmap bitmap = null;
        webView.setDrawingCacheEnabled(true);
        webView.buildDrawingCache();
        // In UNSPECIFIED mode the WebView measures to its full content size rather than the
        // visible viewport; this is what makes the capture cover the whole page.
        int spec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        webView.measure(spec, spec);
        if (webView.getMeasuredWidth() > 0 && webView.getMeasuredHeight() > 0) {
            try {
                bitmap = Bitmap.createBitmap(webView.getMeasuredWidth(), webView.getMeasuredHeight(), Bitmap.Config.ARGB_8888);
            } catch (OutOfMemoryError ignored) {
                // Try to recover
                System.gc();
                try {
                    bitmap = Bitmap.createBitmap(webView.getMeasuredWidth(),
                            webView.getMeasuredHeight(), Bitmap.Config.RGB_565);
                } catch (OutOfMemoryError e) {
                    webView.setDrawingCacheEnabled(false);
                    webView.destroyDrawingCache();
                    try {
                        float scale = webView.getScale();
                        // Content height is scaled to screen pixels and rounded half up, e.g. 1001
                        // * 1.75 = 1751.75, + 0.5 = 1752.25, cast to 1752.
                        int height = (int) (webView.getContentHeight() * scale + 0.5);
                        // The on-screen width is used here, not the measured width, so content
                        // wider than the view is cut off in this fallback.
                        bitmap = Bitmap.createBitmap(webView.getWidth(), height, Bitmap.Config.ARGB_8888);
                        Canvas canvas = new Canvas(bitmap);
                        webView.draw(canvas);
                        // Returns early; the drawing cache was already disabled and destroyed just
                        // above.
                        return bitmap;
                    } catch (Exception | OutOfMemoryError ex) {
                        // Last resort returns a copy of the drawing cache bitmap, as the finally
                        // block disables and destroys (recycles) the cache right after it is taken.
                        try {
                            webView.setDrawingCacheEnabled(true);
                            webView.buildDrawingCache();
                            Bitmap cache = webView.getDrawingCache();
                            return cache != null ? cache.copy(Bitmap.Config.ARGB_8888, false) : null;
                        } finally {
                            webView.setDrawingCacheEnabled(false);
                            webView.destroyDrawingCache();
                        }
                    }
                }
            }
            // Reached only when one of the first two allocations succeeded, so bitmap is non-null
            // here.
            Canvas canvas = new Canvas(bitmap);
            Paint paint = new Paint();
            canvas.drawBitmap(bitmap, 0, bitmap.getHeight(), paint);
            // Draws the view at its measured size into the bitmap, after which the drawing cache
            // is released.
            webView.draw(canvas);
            webView.setDrawingCacheEnabled(false);
            webView.destroyDrawingCache();
        }
        return bitmap;
    }


    @Override
    public final CoordinatorLayout getSnackBarView() {
        return binding.containerLayout;
    }

    @Override
    public final void onRetry(Boolean isConnected) {
        ViewUtils.setVisible(!isConnected, binding.toolbarLayout);
    }

    /**
     * Blank or whitespace-only input shows a toast instead of loading; otherwise the trimmed text
     * is passed to loadUrl, with https:// before an address typed without a scheme, and the
     * loading bar is shown.
     */
    public final void loadUrlFromInput() {
        // Trimming makes whitespace-only input count as empty, so it falls through to the toast.
        if (!binding.searchField.getText().toString().trim().equals("")) {
            String url = binding.searchField.getText().toString().trim();
            binding.webView.loadUrl(URLUtil.isValidUrl(url) ? url : "https://" + url);
            binding.loadingBar.setVisibility(View.VISIBLE);
        } else {
            Toast.makeText(WebScreenShotActivity.this, MyApplication.instance.getString(R.string.empty_url), Toast.LENGTH_SHORT).show();

        }
    }
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before any WebView is created in the process, here before the layout is
        // inflated, so the whole document, not just the visible part, is available to draw;
        // otherwise off-screen regions of the capture come out blank.
        WebView.enableSlowWholeDocumentDraw();
        // Inflated without a parent; the root must be a ConstraintLayout for the cast when the
        // binding is built.
        View rootView = getLayoutInflater().inflate(R.layout.activity_web_screenshot, null, false);
        // Tracks the id being looked up so a missing view can be reported
        int missingId = R.id.web_frame_first;
        // Each lookup is nested in the one before, so when the chain stops, missingId holds the id
        // of the first view that was not found.
        FrameLayout firstFrame = (FrameLayout) ViewFinder.findChildView(R.id.web_frame_first, rootView);
        if (firstFrame != null) {
            missingId = R.id.web_frame_second;
            FrameLayout secondFrame = (FrameLayout) ViewFinder.findChildView(R.id.web_frame_second, rootView);
            if (secondFrame != null) {
                missingId = R.id.ad_container;
                CoordinatorLayout toolbarLayout = (CoordinatorLayout) ViewFinder.findChildView(R.id.ad_container, rootView);
                if (toolbarLayout != null) {
                    missingId = R.id.loading_bar;
                    ProgressBar loadingBar = (ProgressBar) ViewFinder.findChildView(R.id.loading_bar, rootView);
                    if (loadingBar != null) {
                        missingId = R.id.close_button;
                        ImageView closeButton = (ImageView) ViewFinder.findChildView(R.id.close_button, rootView);
                        if (closeButton != null) {
                            missingId = R.id.search_field;
                            EditText searchField = (EditText) ViewFinder.findChildView(R.id.search_field, rootView);
                            if (searchField != null) {
                                missingId = R.id.search_layout;
                                // search_layout and web_footer are only checked for presence; they
                                // are not passed to the binding.
                                if ((LinearLayout) ViewFinder.findChildView(R.id.search_layout, rootView) != null) {
                                    missingId = R.id.coordinator_layout;
                                    CoordinatorLayout footerLayout = (CoordinatorLayout) ViewFinder.findChildView(R.id.coordinator_layout, rootView);
                                    if (footerLayout != null) {
                                        missingId = R.id.logo_view;
                                        ImageView logoView = (ImageView) ViewFinder.findChildView(R.id.logo_view, rootView);
                                        if (logoView != null) {
                                            missingId = R.id.web_view;
                                            WebView webView = (WebView) ViewFinder.findChildView(R.id.web_view, rootView);
                                            if (webView != null) {
                                                missingId = R.id.web_footer;
                                                if ((LinearLayout) ViewFinder.findChildView(R.id.web_footer, rootView) != null) {
                                                    // Built only after all eleven lookups succeed; the
                                                    // ad_container view is passed as toolbarLayout and
                                                    // coordinator_layout as footerLayout.
                                                    binding = new WebViewBinding((ConstraintLayout) rootView, firstFrame, secondFrame,
                                                            toolbarLayout, loadingBar, closeButton, searchField, footerLayout, logoView, webView);
                                                    setContentView(binding.rootView);
                                                    getSupportActionBar().setTitle(MyApplication.instance.getString(R.string.web_title));
                                                    getSupportActionBar().setHomeAsUpIndicator(ContextCompat.getDrawable(this, R.drawable.ic_back_arrow));
                                                    getSupportActionBar().setDisplayHomeAsUpEnabled(true);
                                                    // Main-looper handler used for the delayed post
                                                    // after a page loads; onDestroy removes everything
                                                    // still queued on it.
                                                    mainHandler = new Handler(Looper.getMainLooper());
                                                    webImageHelper = new ImageSaver(this);
                                                    WebSettings webSettings = binding.webView.getSettings();
                                                    webSettings.setJavaScriptEnabled(true);
                                                    // Wide viewport together with overview mode loads
                                                    // pages zoomed out to fit the screen width.
                                                    webSettings.setLoadWithOverviewMode(true);
                                                    webSettings.setUseWideViewPort(true);
                                                    binding.webView.setWebViewClient(new WebViewClient() {
                                                        @Override
                                                        public void onPageFinished(WebView view, String url) {
                                                            // Hides the bar that loadUrlFromInput showed.
                                                            binding.loadingBar.setVisibility(View.GONE);
                                                            // Runs for every page that finishes, including each
                                                            // in-WebView navigation, so several of these may be
                                                            // pending if pages finish within a second of each
                                                            // other.
                                                            mainHandler.postDelayed(new ScreenTask(WebScreenShotActivity.this, 4), 1000);
                                                        }

                                                        @Override
                                                        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                                                            // Every navigation is loaded inside this same
                                                            // WebView so the page stays capturable here rather
                                                            // than opening elsewhere; true keeps the WebView
                                                            // from loading it a second time.
                                                            view.loadUrl(request.getUrl().toString());
                                                            return true;
                                                        }
                                                    });
                                                    binding.searchField.setOnEditorActionListener(new UrlEditorActionListener(this));
                                                    binding.endIcon.setOnClickListener(new ToolbarClickListener(this, 1));
                                                    binding.startIcon.setOnClickListener(new ButtonClickListener(this, 4));
                                                    // Skips the throw below, which is reached only when
                                                    // a lookup failed.
                                                    return;
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName gives the full package:type/name form, e.g. ending in ":id/web_view",
        // for the message.
        String resourceName = rootView.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void onBackPressed() {
        // Back first steps through the WebView's history; the activity handles it only when there
        // is nothing to go back to.
        if (binding.webView.canGoBack()) {
            binding.webView.goBack();
        } else {
            super.onBackPressed();
        }
    }



    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        int itemId = item.getItemId();
        if (itemId == android.R.id.home) {
            // The toolbar up arrow finishes the activity; the superclass still sees the item, and
            // its result is returned.
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected final void onDestroy() {
        super.onDestroy();
        // The capture still waiting to start is dropped, so nothing reaches the executor once it
        // is shut down; queued work still finishes and the worker thread then ends.
        mainHandler.removeCallbacksAndMessages(null);
        executor.shutdown();
    }
}
