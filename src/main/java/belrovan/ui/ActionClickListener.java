package belrovan.ui;

import com.draviza.imagestitchingapp.MyApplication;
import android.app.AlertDialog;
import android.view.View;

import androidx.activity.n_2;

import com.draviza.imagestitchingapp.CustomizeActivity;
import com.google.android.play.core.appupdate.s_2;
import com.zipoapps.premiumhelper.ui.startlikepro.StartLikeProActivity;
import com.zipoapps.premiumhelper.ui.startlikepro.StartLikeProActivity$a;

import confirm.ConfirmPathListener;
import premium.AppComponent;
import premium.Offer;
import app.utils.NullChecks;

/**
 * One listener class for two actions. The action decides how target and payload are cast.
 */
public final class ActionClickListener implements View.OnClickListener {
    public final int action;
    public final Object target;
    public final Object payload;

    public ActionClickListener(int action, Object target, Object payload){
        this.action = action;
        this.target = target;
        this.payload = payload;
    }

    @Override
    public void onClick(View view) {
        switch (action){
            // Action 0: target is the preview adapter and payload is the holder. The path is
            // handed to ConfirmPathListener only if the positive button is pressed.
            case 0:
                ImagePreviewAdapter imagePreviewAdapter = (ImagePreviewAdapter) target;
                PreviewViewHolder previewViewHolder = (PreviewViewHolder) payload;
                // The position is read at click time, not at bind time.
                String path = imagePreviewAdapter.paths.get(previewViewHolder.getAbsoluteAdapterPosition());
                CustomizeActivity customizeActivity = (CustomizeActivity) imagePreviewAdapter.listener;
                new AlertDialog.Builder(customizeActivity).setTitle(MyApplication.instance.getString(2131886469))
                        .setMessage(MyApplication.instance.getString(2131886446))
                        .setPositiveButton(android.R.string.yes, new ConfirmPathListener(customizeActivity, path))
                        .setNegativeButton(android.R.string.no, null).setIcon(2131231226).show();
                break;
            // Any other action casts target to StartLikeProActivity and payload to AppComponent.
            default:

                StartLikeProActivity activity = (StartLikeProActivity) target;
                AppComponent premiumHelper = (AppComponent) payload;
                int i = StartLikeProActivity.d;
                NullChecks.checkNotNullParameter(activity, "this$0");
                NullChecks.checkNotNullParameter(premiumHelper, "$premiumHelper");
                Offer offer = activity.c;
                // Without an offer, the click is ignored.
                if (offer != null) {
                    // When the flag is enabled and the offer id is empty, j() runs without
                    // tracking. Otherwise the offer id is tracked before launching.
                    if (premiumHelper.settings.isFlagEnabled() && offer.id.length() == 0) {
                        activity.j();
                    } else {
                        premiumHelper.analytics.track("onboarding", offer.id);
                        n_2.k0(s_2.o(activity), null, new StartLikeProActivity$a(premiumHelper, activity, offer, null), 3);
                    }
                }
        }
    }
}
