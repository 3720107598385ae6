package app.listeners;

import android.content.Intent;
import android.util.Log;
import android.view.View;

import com.draviza.imagestitchingapp.ConfirmActivity;
import com.draviza.imagestitchingapp.CustomizeActivity;
import com.draviza.imagestitchingapp.R;
import com.draviza.service.ScreenshotService;

import utils.AppPreferences;

/**
 * One click listener for several screens: kind says which action runs, target is the screen or
 * service it acts on.
 */
public final class ToolbarClickListener implements View.OnClickListener {
    public final Object target;
    public final int kind;

    public ToolbarClickListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        switch (kind) {
            case 2: {
                // Floating close button: the session ends (onDestroy stops the projection and
                // removes the overlays) and the shots go on to ConfirmActivity, without its menu.
                ScreenshotService service = (ScreenshotService) target;
                // The stopped flag is set before stopSelf, so it is already stored when onDestroy
                // runs.
                AppPreferences.getInstance().setCaptureStopped(true);
                service.stopSelf();
                // FLAG_ACTIVITY_NEW_TASK is required to start an activity from a service context.
                // pendingFiles goes as "list", and "NoMenu" set to true hides the confirm menu.
                service.startActivity(new Intent(service, ConfirmActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        .putStringArrayListExtra("list", service.pendingFiles).putExtra("NoMenu", true));
                break;
            }
            case 0: {
                // Customize fab: every image is stitched in order on the executor and saved;
                // CustomizeRefreshTask 1 then opens the result, or shows the error if none was saved.
                CustomizeActivity customize = (CustomizeActivity) target;
                customize.binding.actionButton.setVisibility(View.GONE);
                customize.executor.execute(() -> {
                    try {
                        // OutOfMemoryError is caught as well, so a large stitch fails into the
                        // error path instead of ending the process.
                        customize.ratioHelper.stitch(customize.imagePaths);
                    } catch (Exception | OutOfMemoryError e) {
                        Log.e("CustomizeActivity", "Stitching failed", e);
                    }
                    // Success is judged only by outputPath; if the stitch never set it, the error
                    // is shown.
                    if (customize.outputPath == null) {
                        customize.saveFailed = true;
                        customize.errorMessage = customize.getString(R.string.stitch_failed);
                    }
                    // Posted in every case, so the main thread always learns the outcome.
                    customize.handler.post(new CustomizeRefreshTask(customize, 1));
                });
                break;
            }
            case 1: {
                // Web screen's end icon: captures the page as it is now and goes on with the saved
                // image, the same task that runs once a page has finished loading.
                new androidx.appcompat.widget.ScreenTask(target, 4).run();
                break;
            }
            default:
                break;
        }
    }
}
