/*
 * Maps an input from 0 to 1 by straight-line interpolation over a table of evenly spaced sample
 * values. Inputs at or below 0 return 0 and inputs at or above 1 return 1. Both modes compute the
 * same result; they differ only in the order of the bound checks. The table needs at least two
 * entries so that step is finite and index + 1 exists.
 */
package interpolation;

import android.view.animation.Interpolator;

public abstract class LookupInterpolator implements Interpolator{
    public final int mode;
    public final float[] values;
    /**
     * The input distance between two table entries, 1/(n-1); a table of 5 entries gives 0.25.
     */
    public final float step;

    public LookupInterpolator(float[] interpolatorValues, int mode) {
        this.mode = mode;
        switch (mode){
            case 1:
                this.values = interpolatorValues;
                this.step = 1.0f/((float)(values.length-1));
                break;
            default:
                this.values = interpolatorValues;
                this.step = 1.0f/((float)(values.length-1));
                break;
        }
    }

    @Override
    public final float getInterpolation(float x) {
        switch (mode){
            case 0: {
                if (x>=1){
                    return 1;
                }
                if (x<=0){
                    return 0;
                }
                int index;
                int nextIndex;
                float factor;
                // For 5 entries and x = 0.6, 4 x 0.6 truncates to index 2; factor is (0.6 - 0.5) /
                // 0.25 = 0.4, giving values[2] + 0.4 x (values[3] - values[2]).
                index = (int) (((float)(values.length-1))*x);
                //Clamp the index so that index + 1 still lies inside the table and the
                //value can be interpolated between both entries.
                index = Math.min(index,values.length-2);
                nextIndex = index + 1;
                float lowValue = values[index];
                factor = (x - index*step)/step;
                return (values[nextIndex] - lowValue) * factor + lowValue;
            }
            default: {
                if (x<=0){
                    return 0;
                }
                if (x>=1){
                    return 1;
                }
                int index =  (int) (((float) (values.length - 1)) * x);
                // The same clamp as mode 0, keeping index + 1 inside the table.
                if ( index>values.length-2) {
                    index =  values.length - 2;
                }

                float factor = (x - index* step)/step;
                float lowValue = values[index];
                return (values[index + 1] - lowValue) * factor + lowValue;
            }
        }
    }
}
