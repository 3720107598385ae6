package app.listeners;

import com.draviza.imagestitchingapp.MyApplication;
import android.app.Activity;
import android.util.Log;
import android.view.View;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;

import com.draviza.imagestitchingapp.MainActivity;
import com.draviza.imagestitchingapp.R;

/**
 * Drawer toggle that slides, scales and rounds the main content card with the drawer.
 */
public final class MainDrawerToggle extends ActionBarDrawerToggle {
    public final MainActivity activity;
    public final float scaleRange;

    public MainDrawerToggle(MainActivity mainActivity, Activity activity, DrawerLayout drawerLayout, Toolbar toolbar) {
        super(activity, drawerLayout, toolbar, R.string.drawer_open, R.string.drawer_close);
        this.activity = mainActivity;
        // Divides slide offset, so fully open (1.0) scales the card to 1 - 1/6, about 0.83.
        this.scaleRange = 6.0f;
    }

    @Override
    public final void onDrawerStateChanged(int newState) {
        MainActivity mainActivity = this.activity;
        boolean drawerOpen = mainActivity.isDrawerOpen;
        float f = 0.0f;
        // Open drawer gives a 30 corner radius, closed gives square corners.
        if (drawerOpen) {
            f = 30.0f;
        }
        mainActivity.binding.contentCard.setRadius(f);
        Log.e(MyApplication.instance.getString(R.string.drawer), MyApplication.instance.getString(R.string.onDrawerStateChanged));
    }

    @Override
    public final void onDrawerOpened(View view) {
        // Sets the indicator to the fully open position.
        super.onDrawerOpened(view);
        MainActivity mainActivity = this.activity;
        // Records the open state read later by the state callback.
        mainActivity.isDrawerOpen = true;
        mainActivity.binding.contentCard.setRadius(30.0f);
    }

    @Override
    public final void onDrawerClosed(View view) {
        // Resets the indicator to the closed position.
        super.onDrawerClosed(view);
        MainActivity mainActivity = this.activity;
        mainActivity.binding.contentCard.setRadius(0.0f);
        // Clears the open flag so the next state change shows square corners.
        mainActivity.isDrawerOpen = false;
        Log.e(MyApplication.instance.getString(R.string.drawer), MyApplication.instance.getString(R.string.onDrawerClosed));
    }

    @Override
    public final void onDrawerSlide(View view, float f) {
        // Offset clamped to 0..1 before driving the indicator.
        super.onDrawerSlide(view, f);
        // slide the content with the drawer and shrink it as the drawer opens
        float width = view.getWidth() * f;
        MainActivity mainActivity = this.activity;
        mainActivity.binding.contentCard.setTranslationX(width);
        // Forces left-to-right so the shift runs the same way under RTL locales.
        mainActivity.binding.drawerLayout.setLayoutDirection(0);
        View view2 = mainActivity.binding.contentCard;
        float f2 = 1.0f - (f / this.scaleRange);
        view2.setScaleX(f2);
        mainActivity.binding.contentCard.setScaleY(f2);
        mainActivity.binding.contentCard.setRadius(30.0f);
        Log.e(MyApplication.instance.getString(R.string.drawer), MyApplication.instance.getString(R.string.onDrawerSlide));
    }
}
