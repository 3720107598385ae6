/*
 * Opens the image viewer when an item is clicked. For action 0 it takes the file at the holder's
 * current position in the DirectoryAdapter and starts ViewImageActivity with that file's absolute
 * path in the "path" extra. Any other action does nothing.
 */
package belrovan.ui;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.draviza.imagestitchingapp.ImagesDirectoryActivity;
import com.draviza.imagestitchingapp.ViewImageActivity;

import adapters.DirectoryAdapter;

/**
 * The action decides the casts. 0 opens the image viewer.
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
                // Uses the holder's position at click time, not at bind time, so shifted rows
                // still open the right file.
                String path = adapter.files.get(holder.getAbsoluteAdapterPosition()).getAbsolutePath();
                // The adapter's activity must be an ImagesDirectoryActivity, or this cast throws.
                Context context = (ImagesDirectoryActivity) adapter.activity;
                Intent intent = new Intent(context, ViewImageActivity.class);
                intent.putExtra("path", path);
                context.startActivity(intent);
                break;
        }
    }
}
