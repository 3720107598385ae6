package probe;

import android.graphics.*;
import android.media.*;
import android.os.*;
import android.view.Surface;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ProbeReaderTest {
    @Test public void probe() {
        ImageReader r = ImageReader.newInstance(4, 4, PixelFormat.RGBA_8888, 2);
        final int[] calls = {0};
        r.setOnImageAvailableListener(rr -> calls[0]++, new Handler(Looper.getMainLooper()));
        Surface s = r.getSurface();
        Canvas c = s.lockCanvas(null); c.drawColor(Color.RED); s.unlockCanvasAndPost(c);
        shadowOf(Looper.getMainLooper()).idle();
        System.out.println("PROBE calls=" + calls[0]);
        Image a = r.acquireNextImage();
        System.out.println("PROBE a=" + a);
        if (a != null) { Image.Plane p = a.getPlanes()[0]; System.out.println("PROBE stride " + p.getRowStride() + " " + p.getPixelStride() + " b0=" + p.getBuffer().get(0) + " rem=" + p.getBuffer().remaining()); }
        Image b = null; try { b = r.acquireNextImage(); } catch (Throwable t) { System.out.println("PROBE ex " + t); }
        System.out.println("PROBE b=" + b + " same=" + (a == b));
        if (a != null) a.close();
        System.out.println("PROBE closed a");
        try { Image d = r.acquireNextImage(); System.out.println("PROBE d=" + d); } catch (Throwable t) { System.out.println("PROBE ex2 " + t); }
    }
}
