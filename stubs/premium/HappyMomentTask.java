/*
 * Stand-in for the premium helper's happy-moment task (com.zipoapps, not served): after a happy
 * moment it would show an interstitial or the rate dialog; with no ads, it ends at once.
 */
package premium;

import android.app.Activity;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class HappyMomentTask implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    private final AppComponent helper;

    public HappyMomentTask(long delayMillis, AppComponent helper, Activity activity, int requestCode, Object onDone, Object continuation) {
        this.helper = helper;
    }

    @Override
    public Object invoke(CoroutineScope scope, Continuation<? super Unit> continuation) {
        helper.happyMoment.reached = false;
        return Unit.INSTANCE;
    }
}
