package ratio;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;

import java.util.List;

/**
 * Stitches images into one: each is scaled to the first image's width, keeping its aspect ratio,
 * and they are stacked top to bottom in list order. The result goes to the listener to be saved.
 */
public final class RatioHelper {

    /** The screen that saves the stitched image. */
    public interface RatioListener {
        void saveBitmap(Bitmap bitmap);
    }

    private final RatioListener listener;

    public RatioHelper(RatioListener listener) {
        this.listener = listener;
    }

    /** Runs off the main thread; an unreadable file or too little memory throws to the caller. */
    public void stitch(List<String> paths) {
        Bitmap[] bitmaps = new Bitmap[paths.size()];
        int[] heights = new int[paths.size()];
        int width = 0;
        int height = 0;
        for (int i = 0; i < bitmaps.length; i++) {
            bitmaps[i] = BitmapFactory.decodeFile(paths.get(i));
            if (bitmaps[i] == null) {
                // One unreadable file stops the whole stitch; nothing is drawn or saved.
                throw new IllegalStateException("Cannot read image " + paths.get(i));
            }
            if (i == 0) {
                width = bitmaps[0].getWidth();
            }
            // Height scaled to the common width, e.g. a 200x200 image under a 100-wide first image
            // gives 200*100/200 = 100.
            heights[i] = Math.round((float) bitmaps[i].getHeight() * width / bitmaps[i].getWidth());
            height += heights[i];
        }
        // An empty list leaves width and height at 0, and createBitmap rejects a zero size.
        Bitmap result = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        // White shows through wherever a source image has transparent pixels.
        canvas.drawColor(Color.WHITE);
        Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
        int top = 0;
        for (int i = 0; i < bitmaps.length; i++) {
            canvas.drawBitmap(bitmaps[i], null, new Rect(0, top, width, top + heights[i]), paint);
            top += heights[i];
            // Each source is recycled right after it is drawn, so the array must not be read
            // again.
            bitmaps[i].recycle();
        }
        listener.saveBitmap(result);
    }
}
