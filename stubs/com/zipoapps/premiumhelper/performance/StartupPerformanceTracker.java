/* Stand-in for the premium helper's start-up timing record (com.zipoapps, not served). */
package com.zipoapps.premiumhelper.performance;

public final class StartupPerformanceTracker {
    private static final StartupPerformanceTracker instance = new StartupPerformanceTracker();
    public final StartupData startupData = new StartupData();

    public static final class Companion {
        public static StartupPerformanceTracker getInstance() {
            return instance;
        }
    }

    public static final class StartupData {
        private long phStartTimestamp;

        public void setPhStartTimestamp(long timestamp) {
            phStartTimestamp = timestamp;
        }
    }
}
