/* Stand-in for the premium helper's start-up timing record (com.zipoapps, not served). */
package com.zipoapps.premiumhelper.performance;

public final class StartupPerformanceTracker {
    public static final a_2 e = new a_2();
    private static final StartupPerformanceTracker instance = new StartupPerformanceTracker();
    public final StartupData d = new StartupData();

    public static final class a_2 {
        public static StartupPerformanceTracker a() {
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
