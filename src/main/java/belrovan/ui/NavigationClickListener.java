package belrovan.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.draviza.imagestitchingapp.ImagesDirectoryActivity;
import com.draviza.imagestitchingapp.R;
import com.draviza.imagestitchingapp.ViewImageActivity;

import dialogs.PromptDialog;
import overlay.OverlayManager;
import reflection.PropertyReference;
import tasks.ChainTask;
import app.utils.NullChecks;

/**
 * The action decides the casts. 0 opens the image viewer, 1 dismisses a dialog and continues a
 * chain, and any other value finishes the activity and clears the overlay.
 */
public final class NavigationClickListener implements View.OnClickListener {
    public final int action;
    public final Object target;
    public final Object payload;

    public NavigationClickListener(int action, Object target, Object payload){
        this.action = action;
        this.target = target;
        this.payload = payload;
    }

    @Override
    public void onClick(View view) {
        switch (action){
            case 0:
                DirectoryAdapter adapter = (DirectoryAdapter) target;
                PreviewViewHolder holder = (PreviewViewHolder) payload;
                // The position is read at click time, so it follows changes since binding.
                String path = adapter.imageFiles.get(holder.getAbsoluteAdapterPosition()).getAbsolutePath();
                Context context = (ImagesDirectoryActivity) adapter.activity;
                Intent intent = new Intent(context, ViewImageActivity.class);
                // ViewImageActivity receives the absolute file path under the key "path".
                intent.putExtra("path", path);
                context.startActivity(intent);
                break;
            case 1:
                Dialog dialog = (PromptDialog) target;
                ChainTask chainTask = (ChainTask) payload;
                NullChecks.checkNotNullParameter(dialog, "$dialog");
                NullChecks.checkNotNullParameter(chainTask, "$chainTask");
                // The dialog is dismissed before the chain proceeds.
                dialog.dismiss();
                chainTask.proceed();
                break;
            default:
                Activity activity = (Activity) target;
                OverlayManager manager = (OverlayManager) payload;
                PropertyReference<Object>[] properties = OverlayManager.properties;
                NullChecks.checkNotNullParameter(activity, "$activity");
                NullChecks.checkNotNullParameter(manager, "this$0");
                // Clears the ad frame and marks the overlay as no longer showing.
                activity.finish();
                ((ViewGroup) activity.findViewById(R.id.ad_frame)).removeAllViews();
                manager.isShowing = false;
        }
    }
}
