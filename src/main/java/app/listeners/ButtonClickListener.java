package app.listeners;

import android.content.Intent;
import android.app.ProgressDialog;
import android.graphics.Bitmap;
import android.view.View;

import com.draviza.imagestitchingapp.ConfirmActivity;
import com.draviza.imagestitchingapp.CustomizeActivity;
import com.draviza.imagestitchingapp.MainActivity;
import com.draviza.imagestitchingapp.R;
import com.draviza.imagestitchingapp.ResultActivity;

import com.draviza.service.ScreenshotService;
import com.draviza.utils.ConstantKt;

import util.AccessUtils;
import utils.AppPreferences;

import java.util.ArrayList;

/**
 * One click listener for several screens: kind says which action runs, target is the screen or
 * service it acts on.
 */
public final class ButtonClickListener implements View.OnClickListener {
    public final Object target;
    public final int kind;

    public ButtonClickListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        switch (kind) {
            case 5: {
                // Capture guide's button: the guide goes and does not come back on later starts.
                ((ScreenshotService) target).hideGuidance();
                // The flag is stored after the guide is hidden, so it takes effect from the next
                // start.
                AppPreferences.getInstance().addInPreferences(ConstantKt.IS_GUIDANCE_DONT_SHOW_AGAIN, true);
                break;
            }
            case 0: {
                // Confirm screen's button: CustomizeActivity gets the images in the order now shown.
                ConfirmActivity confirmActivity = (ConfirmActivity) target;
                Intent intent = new Intent(confirmActivity, CustomizeActivity.class);
                // A copy is sent, so later changes to adapter.items do not affect the intent.
                // items must hold strings for putStringArrayListExtra.
                intent.putStringArrayListExtra("list", new ArrayList<>(confirmActivity.adapter.items));
                confirmActivity.startActivity(intent);
                break;
            }
            case 3: {
                // Result screen's other button: home, the screen's own way out (as back and up).
                ((ResultActivity) target).onBackPressed();
                break;
            }
            case 2: {
                // Main screen's upgrade icon: the premium offering.
                MainActivity mainActivity = (MainActivity) target;
                AccessUtils.showPrompt(mainActivity, "main_upgrade_icon");
                break;
            }
            case 1: {
                // Customize crop bar's apply icon: the cropped copy is saved as a temp file and
                // CustomizeRefreshTask 0 puts it in the slot being cropped.
                CustomizeActivity customize = (CustomizeActivity) target;
                // The crop is read on the main thread before the background work starts; the
                // lambda keeps this bitmap.
                Bitmap cropped = customize.cropImageView.getCroppedImage();
                customize.binding.header.getRoot().setVisibility(View.GONE);
                // Stored on the activity; nothing in this listener dismisses it.
                customize.progressDialog = ProgressDialog.show(customize, null, customize.getString(R.string.crop_saving));
                customize.executor.execute(() -> {
                    // Runs on the executor so the save stays off the main thread.
                    customize.fileSaver.saveImageToHiddenStorage(cropped, true);
                    // Posted once the save call returns, whatever it did, so the refresh always
                    // runs on the main thread.
                    customize.handler.post(new CustomizeRefreshTask(customize, 0));
                });
                break;
            }
            case 4: {
                // Web screen's close icon: leaves the web screen.
                ((com.draviza.imagestitchingapp.WebScreenShotActivity) target).finish();
                break;
            }
            default:
                break;
        }
    }
}
