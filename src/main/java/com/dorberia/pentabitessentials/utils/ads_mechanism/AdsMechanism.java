/*
 * Ad display strategies, each with a fixed integer id from 1 to 4. getEnumAt maps a stored id back
 * to a constant.
 */
package com.dorberia.pentabitessentials.utils.ads_mechanism;

public enum AdsMechanism {

    CLICK_BASED(1),
    SCENE_BASED(2),
    TIME_BASED(3),
    CLICK_AND_TIME_BASED(4);

    private final int id;

    AdsMechanism(int id) {
        this.id = id;
    }

    public int getMechanism() {
        return id;
    }

    /**
     * Linear search by id: 3 gives TIME_BASED, while an unknown id such as 0 or 9 falls back to
     * CLICK_BASED.
     */
    public static AdsMechanism getEnumAt(int position) {
        for (AdsMechanism dt : AdsMechanism.values()) {
            if (dt.getMechanism() == position) {
                return dt;
            }
        }
        return CLICK_BASED;
    }
}
