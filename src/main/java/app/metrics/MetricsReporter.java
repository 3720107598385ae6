/*
 * Records a long sample in a sink under a histogram name, optionally a second time under a
 * prefixed name, and only when the event filter is enabled.
 */
package app.metrics;

import app.filters.EventFilter;
import app.utils.NullChecks;

public final class MetricsReporter {
    public final MetricsSink sink;

    public MetricsReporter(MetricsSink sink) {
        this.sink = sink;
    }

    public static void report$default(MetricsReporter metricsReporter, String histogramName, long value, String prefix, String label, EventFilter filter, int flags) {
        // Bits 4, 8 and 16 of flags replace prefix, label and filter with defaults: null, null and
        // EventFilter.Default.
        if ((flags & 4) != 0) {
            prefix = null;
        }
        if ((flags & 8) != 0) {
            label = null;
        }
        if ((flags & 16) != 0) {
            filter = EventFilter.Default.INSTANCE;
        }
        NullChecks.checkNotNullParameter(filter, "filter");
        if (filter.isEnabled()) {
            metricsReporter.sink.record(histogramName, label, value);
        }
        if (prefix != null) {
            // For example, prefix "ui" and name "load" record the same value a second time as
            // "ui.load".
            String prefixedName = prefix + "." + histogramName;
            if (filter.isEnabled()) {
                metricsReporter.sink.record(prefixedName, label, value);
            }
        }
    }
}
