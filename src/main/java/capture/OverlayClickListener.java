package capture;

import android.content.Intent;
import android.view.View;

import com.draviza.service.ScreenshotService;

import util.OverlayController;

/**
 * One click listener for several screens: kind says which action runs, target is the screen or
 * service it acts on.
 */
public final class OverlayClickListener implements View.OnClickListener {
    public final Object target;
    public final int kind;

    public OverlayClickListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        switch (kind) {
            case 0: {
                // Floating capture button: no shot while the guide is up. The first tap starts the
                // projection; the buttons hide so the saved frame shows only the screen below.
                ScreenshotService service = (ScreenshotService) target;
                // While the guide is up, the tap does nothing: the projection is not started and
                // the buttons stay visible.
                if (!OverlayController.getInstance().isEnabled()) break;
                if (!service.projectionActive) {
                    // Calling startService on a running service only delivers this action to it;
                    // no second instance is created.
                    service.startService(new Intent(service, ScreenshotService.class).setAction("com.dorberia.long.screenshot.capture.full.screen.RECORD"));
                }
                // INVISIBLE keeps the buttons' size, so they come back in the same place.
                service.captureButton.setVisibility(View.INVISIBLE);
                service.closeButton.setVisibility(View.INVISIBLE);
                // Set last, after both buttons are hidden.
                service.capturing = true;
                break;
            }
            default:
                break;
        }
    }
}
