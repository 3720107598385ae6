package utils;

import com.draviza.imagestitchingapp.R;
import com.draviza.utils.AspectRatio;

/**
 * The crop ratios offered on the customize screen, in button order. FREE comes first and fixes no
 * ratio; every other constant carries its x:y pair.
 */
public enum AspectRatioType {
    /**
     * The zero pair marks the free ratio and must not be used as a real x:y ratio.
     */
    FREE(R.string.ratio_free, new AspectRatio(0, 0)),
    SQUARE(R.string.ratio_square, new AspectRatio(1, 1)),
    PORTRAIT_3_4(R.string.ratio_3_4, new AspectRatio(3, 4)),
    LANDSCAPE_4_3(R.string.ratio_4_3, new AspectRatio(4, 3)),
    PORTRAIT_9_16(R.string.ratio_9_16, new AspectRatio(9, 16)),
    LANDSCAPE_16_9(R.string.ratio_16_9, new AspectRatio(16, 9));

    private final int ratioTextId;
    private final AspectRatio aspectRatio;

    /**
     * Declaration order is button order: index 1, SQUARE, is the 1:1 button that tests click as
     * child 1.
     */
    AspectRatioType(int ratioTextId, AspectRatio aspectRatio) {
        this.ratioTextId = ratioTextId;
        this.aspectRatio = aspectRatio;
    }

    public int getRatioTextId() {
        return ratioTextId;
    }

    public AspectRatio getAspectRatio() {
        return aspectRatio;
    }
}
