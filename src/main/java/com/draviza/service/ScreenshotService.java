/*
 * Runs as a foreground service that puts floating capture and close buttons, and optionally guide
 * images, over other apps, and captures the screen through a MediaProjection mirrored into a
 * virtual display. onCreate adds the overlay views. onStartCommand, on a start intent with no
 * action, stores the projection consent and the guidance choice and goes foreground; a later
 * RECORD intent starts the projection, or opens MainActivity when no consent was stored.
 * saveBitmap takes a captured frame, writes it on a single worker thread, and reports back on the
 * main thread through mainHandler. ProjectionCallback clears the projection when it ends, and
 * onDestroy stops it and removes the overlays.
 */
package com.draviza.service;

import com.draviza.imagestitchingapp.MyApplication;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ServiceInfo;
import android.graphics.Bitmap;
import android.graphics.PixelFormat;
import android.hardware.display.DisplayManager;
import android.hardware.display.VirtualDisplay;
import android.media.AudioManager;
import android.media.ToneGenerator;
import android.media.projection.MediaProjection;
import android.media.projection.MediaProjectionManager;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.core.app.NotificationCompat;

import com.draviza.imagestitchingapp.MainActivity;
import com.draviza.imagestitchingapp.R;

import app.listeners.ButtonClickListener;
import app.listeners.ToolbarClickListener;

import capture.OverlayClickListener;

import util.OverlayController;

import java.util.ArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import utils.ImageSaver;

/**
 * Foreground service that draws floating overlay controls over other apps and captures the screen
 * through MediaProjection into a virtual display backed by ImageTransmogrifier.
 */
public class ScreenshotService extends Service {
    /**
     * Kind passed to OverlayClickListener for the capture button.
     */
    public static final int CAPTURE_BUTTON_KIND = 0;
    public final ExecutorService executor = Executors.newSingleThreadExecutor();
    public Handler mainHandler;
    /**
     * Starts true so onCreate builds the guide views; onStartCommand then replaces it with the
     * extra, which defaults to false.
     */
    public boolean showGuidance = true;
    public ImageView guideImageLeft;
    public ImageView guideImageTop;
    public ImageView guideOverlay;
    public ImageView guideImageRight;
    public ImageView guideImageBottom;
    public ImageView captureButton;
    public ImageView closeButton;
    public ImageTransmogrifier captureSurfaceHolder;
    public int resultCode;
    public Intent resultIntent;
    public MediaProjection mediaProjection;
    public VirtualDisplay virtualDisplay;
    public MediaProjectionManager projectionManager;
    public WindowManager windowManager;
    public WindowManager overlayWindowManager;
    /**
     * Plays the capture beep at 30 on a 0 to 100 volume scale on the notification stream; released
     * in onDestroy.
     */
    public final ToneGenerator toneGenerator = new ToneGenerator(AudioManager.STREAM_NOTIFICATION, 30);
    /**
     * Paths of captures saved successfully; only added to on the main thread.
     */
    public final ArrayList<String> pendingFiles = new ArrayList<>();
    /**
     * Cleared by saveBitmap and exposed through isTakeScreenShot.
     */
    public boolean capturing = false;
    public boolean projectionActive = false;
    public final ProjectionCallback projectionCallback = new ProjectionCallback();

    @Override
    public final IBinder onBind(Intent intent) {
        // Only started, never bound; any attempt to bind throws.
        throw new IllegalStateException("Binding not supported. Go away.");
    }

    /**
     * Requires resultCode and resultIntent from a granted projection consent; the caller checks
     * resultIntent before calling. The ImageTransmogrifier, projection and virtual display are
     * created together, only when no projection exists yet, so the display always renders into
     * the reader that is kept.
     */
    public final void startProjection() {
        if (projectionManager == null) {
            projectionManager = (MediaProjectionManager) getSystemService(MEDIA_PROJECTION_SERVICE);
        }
        if (mediaProjection == null) {
            captureSurfaceHolder=new ImageTransmogrifier(this);
            mediaProjection = projectionManager.getMediaProjection(resultCode, resultIntent);
            // Callbacks run on the main handler, so onStop changes these fields on the same thread
            // as the rest of the service.
            mediaProjection.registerCallback(projectionCallback, mainHandler);
            // The display is sized from the ImageTransmogrifier and uses the device density, so frames
            // land in the reader surface at screen resolution.
            virtualDisplay = mediaProjection.createVirtualDisplay(MyApplication.instance.getString(R.string.virtual_display_name), captureSurfaceHolder.getWidth(), captureSurfaceHolder.getHeight(), getResources().getDisplayMetrics().densityDpi, DisplayManager.VIRTUAL_DISPLAY_FLAG_AUTO_MIRROR,
                    captureSurfaceHolder.getSurface(), null, mainHandler);
        }
        // Set even when a projection already existed, so a repeated RECORD leaves the flag true.
        projectionActive = true;
    }

    @Override
    public final void onCreate() {
        super.onCreate();
        // Disabled until the guides are removed, by hideGuidance or by the branch below when
        // guidance is off.
        OverlayController.getInstance().setEnabled(false);
        mainHandler = new Handler(Looper.getMainLooper());
        captureButton = new ImageView(this);
        closeButton = new ImageView(this);
        // showGuidance starts true, and onCreate runs before onStartCommand reads the extra, so
        // the guide views are created here on every start; onStartCommand removes them when off.
        if (showGuidance) {
            guideImageLeft = new ImageView(this);
            guideImageTop = new ImageView(this);
            guideOverlay = new ImageView(this);
            guideImageRight = new ImageView(this);
            guideImageBottom = new ImageView(this);
            guideOverlay.setScaleType(ImageView.ScaleType.FIT_XY);
        }
        captureButton.setImageResource(R.drawable.ic_capture);
        closeButton.setImageResource(R.drawable.ic_close_capture);
       if (guideImageLeft != null) {
            guideImageLeft.setImageResource(R.drawable.guide_left);
            guideImageTop.setImageResource(R.drawable.guide_top);
            guideOverlay.setImageResource(R.drawable.guide_overlay);
            guideImageRight.setImageResource(R.drawable.guide_right);
            guideImageBottom.setImageResource(R.drawable.guide_bottom);
        }

        // API 26 and later require TYPE_APPLICATION_OVERLAY for windows over other apps; older
        // releases use TYPE_PHONE. Each addView below needs the draw-over-other-apps permission to
        // be granted.
        int overlayType = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
                : WindowManager.LayoutParams.TYPE_PHONE;
        overlayWindowManager = (WindowManager) getSystemService(WINDOW_SERVICE);
        if (showGuidance) {
            WindowManager.LayoutParams guideParams = new WindowManager.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT,overlayType,WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, PixelFormat.TRANSLUCENT);
            // With BOTTOM gravity, y offsets below are measured upward from the bottom edge.
            guideParams.gravity = Gravity.END | Gravity.BOTTOM;
            overlayWindowManager.addView(guideOverlay, guideParams);
            // 20% of screen height, e.g. 480 px on a 2400 px tall screen.
            int margin = (int) (getResources().getDisplayMetrics().heightPixels * 0.2);

            WindowManager.LayoutParams topHandleParams = new WindowManager.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT,overlayType,WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, PixelFormat.TRANSLUCENT);
            topHandleParams.gravity = Gravity.START | Gravity.BOTTOM;
            topHandleParams.x = 10;
            topHandleParams.y = margin;
            overlayWindowManager.addView(guideImageTop, topHandleParams);

            WindowManager.LayoutParams sideHandleParams = new WindowManager.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT,overlayType,WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, PixelFormat.TRANSLUCENT);
            sideHandleParams.gravity = Gravity.END | Gravity.BOTTOM;
            sideHandleParams.x = 0;
            sideHandleParams.y = margin;
            overlayWindowManager.addView(guideImageLeft, sideHandleParams);

            int screenHeight = getResources().getDisplayMetrics().heightPixels;
            WindowManager.LayoutParams topControlParams = new WindowManager.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT,overlayType,WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, PixelFormat.TRANSLUCENT);
            topControlParams.gravity = Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM;
            // 80% of height from the bottom, e.g. 1920 px on a 2400 px screen, so this view sits
            // near the top.
            topControlParams.y = (int) (screenHeight * 0.8);

            overlayWindowManager.addView(guideImageRight, topControlParams);

            WindowManager.LayoutParams bottomControlParams = new WindowManager.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT,overlayType,WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, PixelFormat.TRANSLUCENT);
            bottomControlParams.gravity = Gravity.END | Gravity.BOTTOM;
            // 90% of height, e.g. 2160 px on a 2400 px screen.
            bottomControlParams.y = (int) (screenHeight * 0.9);

            overlayWindowManager.addView(guideImageBottom, bottomControlParams);
        }else OverlayController.getInstance().setEnabled(true);


        WindowManager.LayoutParams captureBtnParams = new WindowManager.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT,overlayType,WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, PixelFormat.TRANSLUCENT);
        // 10% of screen height, e.g. 240 px; both buttons share it, with capture at the right and
        // close at the left.
        int buttonMargin= (int) (getResources().getDisplayMetrics().heightPixels*0.1);
        captureBtnParams.gravity = Gravity.END | Gravity.BOTTOM;
        captureBtnParams.x =0;
        captureBtnParams.y= buttonMargin;
        overlayWindowManager.addView(captureButton, captureBtnParams);

        WindowManager.LayoutParams closeBtnParams = new WindowManager.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT,overlayType,WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, PixelFormat.TRANSLUCENT);
        closeBtnParams.gravity = Gravity.START | Gravity.BOTTOM;
        closeBtnParams.x =0;
        closeBtnParams.y= buttonMargin;
        overlayWindowManager.addView(closeButton, closeBtnParams);
        // Also fetched lazily in startProjection, so either path leaves it set.
        projectionManager = (MediaProjectionManager) getSystemService(Context.MEDIA_PROJECTION_SERVICE);
        windowManager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        captureButton.setOnClickListener(new OverlayClickListener(this, CAPTURE_BUTTON_KIND));
        closeButton.setOnClickListener(new ToolbarClickListener(this, 2));
        // Non-null only while the guide views exist.
        if (guideImageBottom != null) {
            guideImageBottom.setOnClickListener(new ButtonClickListener(this, 5));
        }

    }

    @Override
    public final void onDestroy() {
           // Stopping also triggers ProjectionCallback.onStop; the fields are cleared here as
           // well.
           if (mediaProjection != null) {
            mediaProjection.stop();
            if (virtualDisplay != null) {
                virtualDisplay.release();
            }
            mediaProjection = null;
            projectionActive = false;
        }
        // A non-null captureButton means onCreate added the overlays. The guide views may be null
        // or already removed by hideGuidance, so failures there are ignored and the rest of
        // teardown still runs.
        if (captureButton != null) {
            overlayWindowManager.removeView(captureButton);
            overlayWindowManager.removeView(closeButton);
            try {
                overlayWindowManager.removeView(guideImageLeft);
                overlayWindowManager.removeView(guideImageTop);
                overlayWindowManager.removeView(guideOverlay);
                overlayWindowManager.removeView(guideImageRight);
                overlayWindowManager.removeView(guideImageBottom);
            } catch (Exception ignored) { }
            captureButton = null;
            guideImageLeft = null;
            guideImageTop = null;
            guideOverlay = null;
            guideImageBottom = null;
            guideImageRight = null;
        }
        // Null unless a projection was started at least once.
        if (captureSurfaceHolder != null) captureSurfaceHolder.close();
        toneGenerator.release();
        super.onDestroy();
    }

    @Override
    public final int onStartCommand(Intent intent, int flags, int startId) {
        // A start with no action is the first start, carrying the consent extras; resultCode falls
        // back to 1337 when the extra is absent.
        if (intent.getAction() == null) {
            resultCode = intent.getIntExtra("resultCode", 1337);
            // May be null; a later RECORD then opens MainActivity instead of projecting.
            resultIntent = intent.getParcelableExtra("resultIntent");
            showGuidance = intent.getBooleanExtra("SHOW_GUIDANCE", false);
            // Removes the guide views that onCreate added, since onCreate runs before this extra
            // is read.
            if (!showGuidance) hideGuidance();
            NotificationManager notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
            // The channel is created only once; later starts reuse it.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && notificationManager.getNotificationChannel("channel_whatever") == null) {
                notificationManager.createNotificationChannel(new NotificationChannel("channel_whatever", MyApplication.instance.getString(R.string.capture_channel_name), NotificationManager.IMPORTANCE_DEFAULT));
            }
            NotificationCompat.Builder builder = new NotificationCompat.Builder(this, "channel_whatever");
            builder.setAutoCancel(true);
            // DEFAULT_ALL (-1) turns on every default sound, vibration and light, and with it
            // FLAG_SHOW_LIGHTS.
            builder.setDefaults(Notification.DEFAULT_ALL);
            builder.setContentTitle(getString(R.string.capture_notification_title));
            builder.setSmallIcon(R.mipmap.ic_launcher);
            builder.setTicker(getString(R.string.capture_notification_title));
            builder.setContentText(MyApplication.instance.getString(R.string.capture_notification_text));
            Notification notification = builder.build();
            // API 29 and later name the foreground service type (media projection) when starting.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                // The same id, 9906, is used on both paths, so a repeated start updates the one
                // notification.
                startForeground(9906, notification, ServiceInfo.FOREGROUND_SERVICE_TYPE_MEDIA_PROJECTION);
            } else {
                startForeground(9906, notification);
            }
        } else if ("com.dorberia.long.screenshot.capture.full.screen.RECORD".equals(intent.getAction())) {
            if (resultIntent != null) {
                startProjection();
            } else {
                Intent i = new Intent(this, MainActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(i);
            }
        }
        // If the process is killed, the last delivered intent is redelivered on restart, so the
        // consent extras are read again.
        return START_REDELIVER_INTENT;
    }

    public WindowManager getWindowManager() { return windowManager; }

    public Handler getHandler() { return mainHandler; }

    public boolean isTakeScreenShot() { return capturing; }

    /**
     * One frame per capture tap: capturing ends here. The PNG goes to the app's private temp
     * folder off the main thread; on the main thread its path joins pendingFiles and the buttons,
     * hidden for the shot, come back.
     */
    public void saveBitmap(Bitmap bitmap) {
        capturing = false;
        toneGenerator.startTone(ToneGenerator.TONE_PROP_BEEP, 150);
        // The bitmap is used on the worker thread, so the caller must not recycle or reuse it
        // until the save has run.
        executor.execute(() -> {
            ImageSaver saver = new ImageSaver(this);
            boolean saved = saver.saveImageToHiddenStorage(bitmap, true);
            // The list update and the button changes are posted to the main thread, the only
            // thread that touches pendingFiles and the views.
            mainHandler.post(() -> {
                if (saved) pendingFiles.add(saver.getImagePath());
                captureButton.setVisibility(View.VISIBLE);
                closeButton.setVisibility(View.VISIBLE);
            });
        });
    }

    /**
     * Takes the guide views off the screen and lets the capture button work.
     */
    public void hideGuidance() {
        // Null views are skipped, and the fields are nulled afterwards, so a second call removes
        // nothing.
        for (View v : new View[]{guideImageLeft, guideImageTop, guideOverlay, guideImageRight, guideImageBottom}) {
            if (v != null) overlayWindowManager.removeView(v);
        }
        guideImageLeft = guideImageTop = guideOverlay = guideImageRight = guideImageBottom = null;
        OverlayController.getInstance().setEnabled(true);
    }

    private final class ProjectionCallback extends MediaProjection.Callback {
        /**
         * The projection is over (stopped by the user, the system or onDestroy): it is cleared, so
         * the next capture tap sends RECORD and a new projection and display are made.
         */
        @Override
        public void onStop() {
            // Released here so a later startProjection builds a fresh display rather than reusing
            // this one.
            if (virtualDisplay != null) {
                virtualDisplay.release();
            }
            mediaProjection = null;
            projectionActive = false;
        }
    }
}
