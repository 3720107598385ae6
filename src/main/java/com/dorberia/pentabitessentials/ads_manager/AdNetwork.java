/*
 * Maps each ad network to a fixed numeric id and back; searchAdNetwork scans the constants in
 * declaration order and returns ADMOB for any id that matches none.
 */
package com.dorberia.pentabitessentials.ads_manager;

public enum AdNetwork {
    STOP_ADS(0),
    DRAVIZA(99),
    ADMOB(1),
    HELIUM(2),
    MAX(3);

    private final int id;

    public int getId() {
        return id;
    }

    AdNetwork(int id) {
        this.id = id;
    }

    public static AdNetwork searchAdNetwork(int id) {
        for (AdNetwork network : AdNetwork.values()) {
            if (network.getId() == id) {
                return network;
            }
        }
        return ADMOB;
    }
}
