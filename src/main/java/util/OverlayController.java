package util;

/**
 * Whether the floating capture button may take a shot: off while the capture guide is on screen.
 */
public final class OverlayController {
    private static final OverlayController instance = new OverlayController();
    /**
     * Volatile so a write on one thread is seen by reads on any other.
     */
    private volatile boolean enabled;

    public static OverlayController getInstance() {
        return instance;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }
}
