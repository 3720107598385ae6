package app.listeners;

import com.draviza.imagestitchingapp.MyApplication;
import android.content.Intent;
import android.view.Gravity;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.view.menu.MenuPopupHelper;
import androidx.appcompat.widget.PopupMenu;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.draviza.imagestitchingapp.CustomizeActivity;
import com.draviza.imagestitchingapp.MainActivity;
import com.draviza.imagestitchingapp.R;
import com.draviza.imagestitchingapp.ResultActivity;
import com.facebook.login.widget.ToolTipPopup;
import com.github.appintro.AppIntroBase;

import core.AppComponent;
import dialogs.FeedbackDialogFragment;
import popup.PopupMenuController;

/**
 * One listener class serves several screens; kind picks the branch and payload must be the
 * matching object type, or the cast throws ClassCastException.
 */
public final class ClickDispatcher implements View.OnClickListener {
    public final int kind;
    public final Object payload;

    public ClickDispatcher(Object payload, int kind) {
        this.kind = kind;
        this.payload = payload;
    }

    @Override
    public final void onClick(View view) {
        // kind selects which screen's click action runs on payload
        switch (kind) {
            case 0:
                CustomizeActivity customizeActivity = (CustomizeActivity) payload;
                ((ConstraintLayout) customizeActivity.binding.overlayPanel.panelLayout).setVisibility(View.GONE);
                customizeActivity.adapter.refresh();
                break;

            case 1:
                // Kind 1 only closes the dialog passed as payload.
                AlertDialog dialog = (AlertDialog) payload;
                int i = MainActivity.DEFAULT_FLAG;
                dialog.dismiss();
                break;

            case 2:
                ResultActivity resultActivity = (ResultActivity) payload;
                int i2 = ResultActivity.DEFAULT_FLAG;
                resultActivity.getClass();
                Intent intent = new Intent();
                intent.setAction("android.intent.action.SEND");
                intent.putExtra("android.intent.extra.STREAM", resultActivity.shareUri);
                intent.setType(resultActivity.mimeType);
                // Flag 1 is FLAG_GRANT_READ_URI_PERMISSION, letting the receiving app read
                // shareUri.
                intent.addFlags(1);
                AppComponent.Companion.getClass();
                // Runs before leaving the app for the share chooser, matching the other external
                // launches.
                AppComponent.AppComponentFactory.getInstance().beforeExternalActivity();
                resultActivity.startActivity(Intent.createChooser(intent, MyApplication.instance.getString(R.string.share_image_hint)));
                break;

            case 3:
                ToolTipPopup.c((ToolTipPopup) payload, view);
                break;

            case 4:
                AppIntroBase.k((AppIntroBase) payload, view);
                break;

            case 5:
                PopupMenuController popupController = (PopupMenuController) payload;
                popupController.getClass();
                // Anchors the menu below and left-aligned to the clicked view.
                PopupMenu popupMenu = new PopupMenu(view.getContext(), view, Gravity.BOTTOM | Gravity.LEFT);
                PopupMenuController.MenuCallback callback = popupController.callback;
                if (callback != null) {
                    // The callback fills the menu before it is shown, so items exist at display
                    // time.
                    callback.onCreateMenu(popupMenu);
                }
                MenuPopupHelper popupHelper = popupMenu.c;
                // Shows the popup only when it is not already visible; without an anchor this
                // throws.
                if (!popupHelper.isShowing()) {
                    if (popupHelper.f == null) {
                        throw new IllegalStateException("MenuPopupHelper cannot be used without an anchor");
                    }
                    popupHelper.d(0, 0, false, false);
                }
                PopupMenuController.MenuCallback callback2 = popupController.callback;
                if (callback2 != null) {
                    // Notified after the popup is shown; a null callback skips both hooks.
                    callback2.onMenuShown();
                    break;
                }
                break;

            default:
                // Any kind above 5 lands here, so payload must then be a FeedbackDialogFragment.
                FeedbackDialogFragment feedbackDialog = (FeedbackDialogFragment) payload;
                int i4 = FeedbackDialogFragment.DEFAULT_FLAG;
                AppComponent.Companion.getClass();
                AppComponent.AppComponentFactory.getInstance().analytics.logEvent("negative");
                feedbackDialog.getClass();
                // Loss-allowing dismissal avoids a crash if state was already saved.
                feedbackDialog.dismissAllowingStateLoss();
                break;
        }
    }
}
