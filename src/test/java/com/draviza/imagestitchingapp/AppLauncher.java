/*
 * Drives the app under Robolectric from its launcher entry to a chosen screen and captures that
 * screen. launch resolves the package's launch intent and hands it to start, which steps past any
 * activity that finishes and starts another at once. Each id in the launch.click property is then
 * clicked in turn, and the test follows the activity that click starts. At the end printTexts
 * walks the decor view, and the same view is drawn into a bitmap saved at launch.png, which
 * defaults to target/screen.png.
 */
package com.draviza.imagestitchingapp;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Starts the app under Robolectric through the manifest's launcher intent, prints the activity
 * shown and its texts, and writes a PNG of the screen (README: "Start the app").
 * -Dlaunch.click=ID_NAME clicks that view (repeatable: comma-separated) and follows the next screen.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppLauncher {
    @Test
    public void launch() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity activity = start(intent);
        // An unset property gives "", which splits into one empty entry that the isEmpty check
        // skips, so by default nothing is clicked. "a,b" clicks a, then clicks b on whatever
        // screen the click on a led to.
        for (String click : System.getProperty("launch.click", "").split(",")) {
            if (click.isEmpty()) {
                continue;
            }
            // For a name with no matching id resource, getIdentifier returns 0.
            int id = app.getResources().getIdentifier(click, "id", app.getPackageName());
            activity.findViewById(id).performClick();
            // Runs the work the click queued on the main looper before the test asks which
            // activity was started.
            shadowOf(Looper.getMainLooper()).idle();
            Intent next = shadowOf(activity).getNextStartedActivity();
            // If the click started nothing, the loop stays on the same activity for the next id.
            if (next != null) {
                activity = start(next);
            }
        }
        System.out.println("Activity shown: " + activity.getClass().getName());
        View root = activity.getWindow().getDecorView();
        printTexts(root);
        // Bitmap.createBitmap rejects a zero width or height, so the decor view must already be
        // laid out with a real size.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File png = new File(System.getProperty("launch.png", "target/screen.png")).getAbsoluteFile();
        try (FileOutputStream out = new FileOutputStream(png)) {
            // For PNG the quality argument is ignored, because the format is lossless.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screen written to " + png);
    }

    /** Starts the activity the intent names; follows on if it hands over to another at once. */
    private static Activity start(Intent intent) throws Exception {
        // The class comes from the intent's explicit component, so an intent without a component
        // fails here with a NullPointerException.
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        // visible() shows the window, so the decor view can be measured and then drawn into the
        // PNG.
        Activity activity = Robolectric.buildActivity(type, intent).setup().visible().get();
        shadowOf(Looper.getMainLooper()).idle();
        Intent next = shadowOf(activity).getNextStartedActivity();
        // An activity that is finishing and has started another is passed over recursively, so a
        // chain of such hand-offs is followed to its end. An activity that finishes without
        // starting anything is still returned.
        return activity.isFinishing() && next != null ? start(next) : activity;
    }

    private static void printTexts(View view) {
        // A view that is INVISIBLE or GONE is skipped along with its whole subtree, so only what
        // the screen shows is printed.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // TextViews with empty text print nothing.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  text: " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
