package androidx.appcompat.widget;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Environment;

import com.draviza.imagestitchingapp.ImagesDirectoryActivity;
import com.draviza.imagestitchingapp.ResultActivity;
import com.draviza.imagestitchingapp.WebScreenShotActivity;

import adapters.DirectoryAdapter;

import java.io.File;
import java.util.Arrays;

/**
 * One runnable for several screens: kind says which task runs, target is the screen it acts on.
 * 3 loads the saved-images list; 4 captures the loaded web page.
 */
public final class ScreenTask implements Runnable {
    public final Object target;
    public final int kind;

    public ScreenTask(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 3: {
                // Runs on the executor: reads the folder ImageSaver writes to, then shows the list
                // on the main thread.
                ImagesDirectoryActivity activity = (ImagesDirectoryActivity) target;
                // The folder is DCIM/DIRECTORY_NAME in shared storage.
                File directory = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM),
                        ImagesDirectoryActivity.DIRECTORY_NAME);
                // Only regular files whose lower-cased name ends in .png, .jpg or .jpeg are kept.
                // For example "A.JPEG" matches, but "a.jpg.tmp" and sub-folders do not.
                File[] files = directory.listFiles(file -> file.isFile() && file.getName().toLowerCase().matches(".*\\.(png|jpe?g)$"));
                // listFiles returns null when the folder is missing or unreadable. The list is
                // then left as it was and an adapter is still set.
                if (files != null) {
                    // Appends to imageFiles without clearing it first.
                    activity.imageFiles.addAll(Arrays.asList(files));
                }
                activity.handler.post(() -> {
                    // The adapter is created and attached in the posted block because RecyclerView
                    // may only be touched on the main thread.
                    activity.adapter = new DirectoryAdapter(activity.imageFiles, activity);
                    activity.binding.recyclerView.setAdapter(activity.adapter);
                });
                break;
            }
            case 4: {
                // Runs on the main thread once the page has settled: the page is drawn here, saved
                // on the executor, and the result screen opens with the saved file.
                WebScreenShotActivity activity = (WebScreenShotActivity) target;
                Bitmap bitmap = WebScreenShotActivity.captureFullPage(activity.binding.webView);
                // If the page could not be drawn, nothing is saved and no screen opens.
                if (bitmap == null) {
                    return;
                }
                activity.executor.execute(() -> {
                    File file = activity.webImageHelper.saveBitmap(WebScreenShotActivity.DIRECTORY_NAME, bitmap);
                    // A null file means the save failed; the result screen then never opens and
                    // nothing is shown.
                    if (file != null) {
                        activity.mainHandler.post(() -> {
                            Intent intent = new Intent(activity, ResultActivity.class);
                            intent.putExtra("path", file.getAbsolutePath());
                            activity.startActivity(intent);
                        });
                    }
                });
                break;
            }
            default:
                break;
        }
    }
}
