/*
 * Called by PermissionX before it requests permissions again. It shows the library's reason dialog
 * for the permissions still denied, with the main screen's strings.
 */
package callback;

import com.draviza.imagestitchingapp.MainActivity;
import com.draviza.imagestitchingapp.R;
import com.permissionx.guolindev.callback.ExplainReasonCallback;
import com.permissionx.guolindev.request.ExplainScope;

import java.util.List;

/** Before the main screen's permissions are asked, says why they are needed; OK asks for them. */
public final class PermissionExplainCallback implements ExplainReasonCallback {
    public final MainActivity activity;

    public PermissionExplainCallback(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onExplainReason(ExplainScope scope, List<String> deniedList) {
        // deniedList is passed on unchanged, so OK asks again for exactly those permissions. The
        // three strings fill the message, the positive label and the negative label, in that
        // order.
        scope.showRequestReasonDialog(deniedList, activity.getString(R.string.permission_explain_message),
                activity.getString(R.string.permission_ok), activity.getString(R.string.permission_cancel));
    }
}
