/*
 * Holds three constant arrays of attribute resource IDs, grouped as style, shape and text
 * attributes.
 */
package res.attrs;

public final class StyleableIds {
    public static final int[] styleAttrs = new int[]{16843173, 16843551, 16844359, 2130968673, 2130969270};
    public static final int[] shapeAttrs = new int[]{2130969162, 2130969163, 2130969164, 2130969165, 2130969166, 2130969167, 2130969168};
    public static final int[] textAttrs = new int[]{16844082, 16844083, 16844095, 16844143, 16844144, 2130969160, 2130969169, 2130969170, 2130969171, 2130969974};
}
