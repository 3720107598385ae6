/*
 * Destination for histogram samples, keyed by name and an optional label; NoOpSink discards every
 * sample after checking the name is non-null.
 */
package app.metrics;

import kotlin.jvm.internal.Intrinsics;

public interface MetricsSink {
    void record(String histogramName, String label, long value);

    public static final class NoOpSink implements MetricsSink {
        public static final NoOpSink INSTANCE = new NoOpSink();

        @Override // MetricsSink
        public void record(String histogramName, String label, long value) {
            Intrinsics.checkNotNullParameter(histogramName, "histogramName");
        }
    }
}
