/* Stand-in for the premium helper's rate-then-exit callback (com.zipoapps, not served): when the rate flow ends, the screen closes. */
package premium;

import android.app.Activity;

public final class RateExitCallback {
    private final Activity activity;

    public RateExitCallback(Activity activity, AppComponent helper) {
        this.activity = activity;
    }

    public void onRateFlowComplete() {
        activity.finish();
    }
}
