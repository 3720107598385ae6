/*
 * Captures frames from an ImageReader sized to the device's real display size and scaled down,
 * turns each RGBA frame into a Bitmap, and while the service's screenshot flag is set passes every
 * second frame to service.saveBitmap. A producer renders into the Surface from getSurface, and
 * callbacks run on the service's handler. close releases the reader.
 */
package com.draviza.service;

import android.graphics.Bitmap;
import android.graphics.PixelFormat;
import android.graphics.Point;
import android.media.Image;
import android.media.ImageReader;
import android.view.Display;
import android.view.Surface;

import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;

public class ImageTransmogrifier implements ImageReader.OnImageAvailableListener {
    private final ImageReader imageReader;
    private final ScreenshotService service;
    private Bitmap latestBitmap = null;
    private final int width;
    private final int height;

    ImageTransmogrifier(ScreenshotService service) {
        this.service = service;

        Display display = service.getWindowManager().getDefaultDisplay();
        Point realSize = new Point();
        display.getRealSize(realSize);

        int width = realSize.x;
        int height = realSize.y;

        // Halve the capture size until it fits within about one megapixel

        while ((width * height) > (2 << 19)) {
            width = width >> 1;
            height = height >> 1;
        }

        this.width = width;
        this.height = height;

        // RGBA_8888 uses 4 bytes per pixel, the same as the ARGB_8888 bitmap, so the buffer can be
        // copied straight across; up to two images can be held at once.
        imageReader = ImageReader.newInstance(width, height, PixelFormat.RGBA_8888, 2);

        imageReader.setOnImageAvailableListener(this, service.getHandler());
    }

    private int counter = 0;
    @Override
    public void onImageAvailable(ImageReader reader) {
        Image image = imageReader.acquireLatestImage();

        if (image != null) {
            Image.Plane[] planes = image.getPlanes();
            ByteBuffer buffer = planes[0].getBuffer();
            int pixelStride = planes[0].getPixelStride();
            int rowStride = planes[0].getRowStride();
            // Rows may be longer than width * pixelStride, e.g. width 540, pixelStride 4 and
            // rowStride 2176 give 16 bytes of padding and a bitmapWidth of 544.
            int rowPadding = rowStride - pixelStride * width;
            int bitmapWidth = width + rowPadding / pixelStride;

            // The bitmap is reused across frames and rebuilt only when the padded size changes,
            // because copyPixelsFromBuffer needs its size to match the buffer's layout.
            if (null == latestBitmap || latestBitmap.getWidth() != bitmapWidth || latestBitmap.getHeight() != height) {
                if (null != latestBitmap) {
                    latestBitmap.recycle();
                }

                latestBitmap = Bitmap.createBitmap(bitmapWidth, height, Bitmap.Config.ARGB_8888);
            }

            latestBitmap.copyPixelsFromBuffer(buffer);

            // Closing the image frees its slot, so the reader can deliver later frames.
            image.close();

            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            // Cropping to the real width drops the padding columns added above.
            Bitmap croppedBitmap = Bitmap.createBitmap(latestBitmap, 0, 0, width, height);
            croppedBitmap.compress(Bitmap.CompressFormat.PNG, 100, baos);

            if(service.isTakeScreenShot()){
                // The counter reaches 2 on every second frame while the flag is on, then resets;
                // it is not reset while the flag is off.
                counter++;
                if(counter>1){
                    service.saveBitmap(croppedBitmap );
                    counter = 0;
                }
            }
        }
    }

    Surface getSurface() {
        return imageReader.getSurface();
    }

    int getWidth() {
        return width;
    }

    int getHeight() {
        return height;
    }

    void close() {
        imageReader.close();
    }
}
