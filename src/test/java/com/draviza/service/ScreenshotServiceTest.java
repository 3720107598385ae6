/*
 * Tests ScreenshotService's foreground notification, its floating buttons and guide windows, its
 * frame capture and its close path. start() builds a consent intent whose binder carries an
 * IMediaProjection proxy, then creates the service and sends the first start command. tapCapture
 * clicks the capture button and sends the RECORD intent it produced back through the same
 * controller with the next startId. The FrameReader shadow supplies the frames the image reader
 * hands out, and overlays() reads the windows through the shadow of overlayWindowManager.
 */
package com.draviza.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.media.Image;
import android.media.ImageReader;
import android.media.projection.IMediaProjection;
import android.media.projection.MediaProjection;
import android.os.Binder;
import android.os.Bundle;
import android.os.Looper;
import android.view.Surface;
import android.view.View;

import com.draviza.imagestitchingapp.ConfirmActivity;
import com.draviza.imagestitchingapp.R;
import com.draviza.utils.ConstantKt;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowNativeImageReader;
import org.robolectric.shadows.ShadowWindowManagerImpl;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.lang.reflect.Proxy;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import util.OverlayController;
import utils.AppPreferences;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = ScreenshotServiceTest.FrameReader.class)
public class ScreenshotServiceTest {
    /** Robolectric's readers hand out no usable frames: this one gives a green frame whose rows are padded. */
    @Implements(value = ImageReader.class, callNativeMethodsByDefault = true)
    public static class FrameReader extends ShadowNativeImageReader {
        @Implementation(minSdk = 35)
        protected static void __staticInitializer__() { }

        @Implementation
        protected Image acquireLatestImage() {
            ImageReader reader = ReflectionHelpers.getField(this, "realImageReader");
            // Each row is padded by 8 pixels of 4 bytes each: a width of 100 gives a stride of 432
            // bytes instead of 400. The test later expects the saved width to equal the surface
            // width, so the padding must be dropped when the frame is read.
            int rowStride = (reader.getWidth() + 8) * 4;
            ByteBuffer pixels = ByteBuffer.allocateDirect(rowStride * reader.getHeight());
            while (pixels.hasRemaining()) pixels.put(new byte[]{0, (byte) 255, 0, (byte) 255});
            // rewind moves the position back to 0, so the frame is read from its first byte.
            pixels.rewind();
            Image.Plane plane = new Image.Plane() {
                @Override public int getRowStride() { return rowStride; }
                @Override public int getPixelStride() { return 4; }
                @Override public ByteBuffer getBuffer() { return pixels; }
            };
            return new Image() {
                @Override public int getFormat() { return PixelFormat.RGBA_8888; }
                @Override public int getWidth() { return reader.getWidth(); }
                @Override public int getHeight() { return reader.getHeight(); }
                @Override public long getTimestamp() { return 0; }
                @Override public int getTransform() { return 0; }
                @Override public int getScalingMode() { return 0; }
                @Override public Plane[] getPlanes() { return new Plane[]{plane}; }
                @Override public void close() { }
            };
        }
    }

    private final Application app = RuntimeEnvironment.getApplication();
    private ServiceController<ScreenshotService> controller;
    private ScreenshotService svc;

    /** Starts the service as MainActivity does, with a consent whose projection token is a no-op. */
    private void start(boolean guidance) {
        // The proxy answers every boolean method with true, every int method with 0 and all others
        // with null.
        IMediaProjection token = (IMediaProjection) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[]{IMediaProjection.class}, (p, m, a) -> m.getReturnType() == boolean.class ? true
                        : m.getReturnType() == int.class ? 0 : null);
        Binder binder = new Binder();
        // attachInterface makes queryLocalInterface on this binder return the proxy, so the binder
        // resolves to the proxy in the same process.
        binder.attachInterface(token, IMediaProjection.class.getName());
        Bundle extras = new Bundle();
        // The binder goes under the extra key that the platform reads when it turns a consent
        // result into a MediaProjection.
        extras.putBinder("android.media.projection.extra.EXTRA_MEDIA_PROJECTION", binder);
        Intent consent = new Intent().putExtras(extras);
        Intent intent = new Intent(app, ScreenshotService.class).putExtra("resultCode", Activity.RESULT_OK)
                .putExtra("SHOW_GUIDANCE", guidance).putExtra("resultIntent", consent);
        // Runs onCreate, then the first onStartCommand with flags 0 and startId 1.
        controller = Robolectric.buildService(ScreenshotService.class, intent).create().startCommand(0, 1);
        svc = controller.get();
    }

    private List<View> overlays() {
        return ((ShadowWindowManagerImpl) Shadow.extract(svc.overlayWindowManager)).getViews();
    }

    @Test
    public void startWithGuidanceShowsNotificationButtonsAndGuide() {
        start(true);
        assertEquals(9906, shadowOf(svc).getLastForegroundNotificationId());
        assertEquals(app.getString(R.string.capture_notification_title),
                shadowOf(svc).getLastForegroundNotification().extras.getString("android.title"));
        assertTrue(overlays().containsAll(Arrays.asList(svc.captureButton, svc.closeButton, svc.guideOverlay,
                svc.guideImageLeft, svc.guideImageTop, svc.guideImageRight, svc.guideImageBottom)));
        // While the guide is shown, OverlayController is disabled. Without guidance, as the next
        // test checks, it is enabled.
        assertFalse(OverlayController.getInstance().isEnabled());
    }

    @Test
    public void startWithoutGuidanceShowsOnlyTheButtons() {
        start(false);
        assertEquals(Arrays.asList(svc.captureButton, svc.closeButton), overlays());
        assertTrue(OverlayController.getInstance().isEnabled());
    }

    @Test
    public void guideButtonRemovesGuideAndStoresDontShowAgain() {
        start(true);
        // A click on the bottom guide image closes the guide. Only the two buttons stay in the
        // window list, and the don't-show-again flag is stored as true.
        svc.guideImageBottom.performClick();
        assertEquals(Arrays.asList(svc.captureButton, svc.closeButton), overlays());
        assertTrue(AppPreferences.getInstance().getBooleanPreferences(ConstantKt.IS_GUIDANCE_DONT_SHOW_AGAIN));
        assertTrue(OverlayController.getInstance().isEnabled());
    }

    @Test
    public void captureSavesTheSecondFrameIntoPendingFiles() throws Exception {
        start(false);
        // startId 2 follows the 1 used by start().
        tapCapture(2);
        // During a capture the button is INVISIBLE. It is VISIBLE again once the frame is saved.
        assertEquals(View.INVISIBLE, svc.captureButton.getVisibility());
        assertTrue(svc.projectionActive);

        // Robolectric's virtual display draws nothing: each post to the reader's surface fires
        // onImageAvailable on the service's handler, and FrameReader hands out the frame.
        Surface surface = svc.captureSurfaceHolder.getSurface();
        // Two frames are posted, and idle() runs the availability callback after each one, yet
        // only one saved file is expected.
        for (int i = 0; i < 2; i++) {
            Canvas canvas = surface.lockCanvas(null);
            canvas.drawColor(Color.GREEN);
            surface.unlockCanvasAndPost(canvas);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // The save finishes asynchronously, so the loop waits 20 ms at a time, up to 100 times,
        // for the first path.
        for (int i = 0; i < 100 && svc.pendingFiles.isEmpty(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(1, svc.pendingFiles.size());
        Bitmap saved = BitmapFactory.decodeFile(svc.pendingFiles.get(0));
        assertEquals(svc.captureSurfaceHolder.getWidth(), saved.getWidth());
        // Pixel (1,1) reads as green, which shows that the RGBA bytes were read in the right
        // channel order.
        assertEquals(Color.GREEN, saved.getPixel(1, 1));
        assertFalse(svc.capturing);
        assertEquals(View.VISIBLE, svc.captureButton.getVisibility());
    }

    /** Taps the floating capture button and runs the RECORD it sends. */
    private void tapCapture(int startId) {
        // The click does not capture by itself. It starts a RECORD intent, which is then delivered
        // here by hand.
        svc.captureButton.performClick();
        Intent record = shadowOf(app).getNextStartedService();
        assertEquals("com.dorberia.long.screenshot.capture.full.screen.RECORD", record.getAction());
        // withIntent keeps the same service instance, so the state from start() carries over.
        controller.withIntent(record).startCommand(0, startId);
    }

    @Test
    public void aSecondRecordKeepsTheDisplayOnTheReaderThatIsKept() {
        start(false);
        tapCapture(2);
        // A second RECORD must keep the existing virtual display drawing into the current capture
        // surface.
        controller.withIntent(new Intent(app, ScreenshotService.class)
                .setAction("com.dorberia.long.screenshot.capture.full.screen.RECORD")).startCommand(0, 3);
        assertSame(svc.captureSurfaceHolder.getSurface(), svc.virtualDisplay.getSurface());
    }

    @Test
    public void aStoppedProjectionIsMadeAgainOnTheNextCapture() {
        start(false);
        tapCapture(2);
        MediaProjection first = svc.mediaProjection;
        // The user ends the screen sharing from the system.
        ((MediaProjection.Callback) svc.projectionCallback).onStop();
        tapCapture(3);
        assertNotNull(svc.mediaProjection);
        assertNotSame(first, svc.mediaProjection);
        assertSame(svc.captureSurfaceHolder.getSurface(), svc.virtualDisplay.getSurface());
    }

    @Test
    public void closeStopsTheServiceAndOpensConfirmWithThePaths() {
        start(false);
        // A path is added by hand, so the list handed to ConfirmActivity is not empty.
        svc.pendingFiles.add(new File(app.getFilesDir(), "a.png").getPath());
        svc.closeButton.performClick();
        assertTrue(shadowOf(svc).isStoppedBySelf());
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(ConfirmActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(new ArrayList<>(svc.pendingFiles), next.getStringArrayListExtra("list"));
        assertTrue(next.getBooleanExtra("NoMenu", false));
        // destroy runs onDestroy, after which no overlay window may remain.
        controller.destroy();
        assertTrue(overlays().isEmpty());
    }
}
