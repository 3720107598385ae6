package app.metrics;

import app.utils.NullChecks;

public interface MetricsSink {
    void record(String histogramName, String label, long value);

    /**
     * Shared singleton that discards every value but still rejects a null histogram name.
     */
    public static final class NoOpSink implements MetricsSink {
        public static final NoOpSink INSTANCE = new NoOpSink();

        @Override // MetricsSink
        public void record(String histogramName, String label, long value) {
            NullChecks.checkNotNullParameter(histogramName, "histogramName");
        }
    }
}
