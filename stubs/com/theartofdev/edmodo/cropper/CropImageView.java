/*
 * Stand-in for Android-Image-Cropper's CropImageView (com.theartofdev.edmodo.cropper, not served):
 * shows the image fitted to the view with its crop window drawn on it. Called members only:
 * setImageUriAsync, setFixedAspectRatio, setAspectRatio, getCroppedImage. The window is the whole
 * image at first and while the ratio is free; a fixed x:y ratio makes it the largest centred
 * rectangle of that ratio. No dragging of the window.
 */
package com.theartofdev.edmodo.cropper;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.net.Uri;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;

import java.io.InputStream;

public class CropImageView extends FrameLayout {
    private final ImageView imageView;
    private final Paint windowPaint = new Paint();
    private final Rect cropWindow = new Rect();
    private Bitmap bitmap;
    private boolean fixedAspectRatio;
    private int aspectRatioX = 1;
    private int aspectRatioY = 1;

    public CropImageView(Context context) {
        this(context, null);
    }

    public CropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        addView(imageView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        windowPaint.setStyle(Paint.Style.STROKE);
        windowPaint.setStrokeWidth(4);
        windowPaint.setColor(Color.WHITE);
        setWillNotDraw(false);
    }

    /** Loads the image (here at once, on the calling thread) and resets the window to all of it. */
    public void setImageUriAsync(Uri uri) {
        bitmap = null;
        try (InputStream in = getContext().getContentResolver().openInputStream(uri)) {
            bitmap = BitmapFactory.decodeStream(in);
        } catch (Exception e) {
            bitmap = null;
        }
        imageView.setImageBitmap(bitmap);
        cropWindow.setEmpty();
        updateCropWindow();
    }

    /** Off, the window stays as it is; on, it takes the current x:y ratio. */
    public void setFixedAspectRatio(boolean fixedAspectRatio) {
        this.fixedAspectRatio = fixedAspectRatio;
        updateCropWindow();
    }

    /** Sets the x:y ratio and fixes it. */
    public void setAspectRatio(int aspectRatioX, int aspectRatioY) {
        if (aspectRatioX <= 0 || aspectRatioY <= 0) {
            throw new IllegalArgumentException("Cannot set aspect ratio value to a number less than or equal to 0.");
        }
        this.aspectRatioX = aspectRatioX;
        this.aspectRatioY = aspectRatioY;
        setFixedAspectRatio(true);
    }

    /** The part of the image inside the crop window, or null when no image is loaded. */
    public Bitmap getCroppedImage() {
        if (bitmap == null || cropWindow.isEmpty()) {
            return null;
        }
        return Bitmap.createBitmap(bitmap, cropWindow.left, cropWindow.top, cropWindow.width(), cropWindow.height());
    }

    private void updateCropWindow() {
        if (bitmap == null) {
            return;
        }
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        if (fixedAspectRatio) {
            int cw = w;
            int ch = (int) ((long) w * aspectRatioY / aspectRatioX);
            if (ch > h) {
                ch = h;
                cw = (int) ((long) h * aspectRatioX / aspectRatioY);
            }
            cropWindow.set((w - cw) / 2, (h - ch) / 2, (w - cw) / 2 + cw, (h - ch) / 2 + ch);
        } else if (cropWindow.isEmpty()) {
            // The window here starts as the whole image, unlike the library's, which starts inset
            // from the edges by its padding ratio.
            cropWindow.set(0, 0, w, h);
        }
        invalidate();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (bitmap != null) {
            RectF window = new RectF(cropWindow);
            imageView.getImageMatrix().mapRect(window);
            window.offset(imageView.getLeft() + imageView.getPaddingLeft(), imageView.getTop() + imageView.getPaddingTop());
            canvas.drawRect(window, windowPaint);
        }
    }
}
