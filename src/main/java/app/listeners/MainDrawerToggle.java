/*
 * Animates the main screen's content card along with the navigation drawer. While the drawer
 * slides, the card moves right by the drawer's visible width and shrinks. Its corners are rounded
 * to 30 when the drawer opens and squared to 0 when it closes. The open and closed callbacks set
 * MainActivity's isDrawerOpen flag, and state changes read it to choose the radius.
 */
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

public final class MainDrawerToggle extends ActionBarDrawerToggle {
    public final MainActivity activity;
    /**
     * Divisor for the slide offset in the scale formula; 6 means a fully open drawer leaves the
     * card at 5/6 of its size.
     */
    public final float scaleRange;

    public MainDrawerToggle(MainActivity mainActivity, Activity activity, DrawerLayout drawerLayout, Toolbar toolbar) {
        super(activity, drawerLayout, toolbar, R.string.drawer_open, R.string.drawer_close);
        this.activity = mainActivity;
        this.scaleRange = 6.0f;
    }

    @Override
    public final void onDrawerStateChanged(int newState) {
        MainActivity mainActivity = this.activity;
        boolean drawerOpen = mainActivity.isDrawerOpen;
        // The radius follows the flag from the last open or closed callback, not the drawer's
        // position during a drag.
        float radius = 0.0f;
        if (drawerOpen) {
            radius = 30.0f;
        }
        mainActivity.binding.contentCard.setRadius(radius);
        Log.e(MyApplication.instance.getString(R.string.drawer), MyApplication.instance.getString(R.string.onDrawerStateChanged));
    }

    @Override
    public final void onDrawerOpened(View view) {
        super.onDrawerOpened(view);
        MainActivity mainActivity = this.activity;
        mainActivity.isDrawerOpen = true;
        mainActivity.binding.contentCard.setRadius(30.0f);
    }

    @Override
    public final void onDrawerClosed(View view) {
        super.onDrawerClosed(view);
        MainActivity mainActivity = this.activity;
        mainActivity.binding.contentCard.setRadius(0.0f);
        mainActivity.isDrawerOpen = false;
        Log.e(MyApplication.instance.getString(R.string.drawer), MyApplication.instance.getString(R.string.onDrawerClosed));
    }

    @Override
    public final void onDrawerSlide(View drawerView, float slideOffset) {
        super.onDrawerSlide(drawerView, slideOffset);
        // slide the content with the drawer and shrink it as the drawer opens
        float width = drawerView.getWidth() * slideOffset;
        MainActivity mainActivity = this.activity;
        mainActivity.binding.contentCard.setTranslationX(width);
        mainActivity.binding.drawerLayout.setLayoutDirection(View.LAYOUT_DIRECTION_LTR);
        // At offset 0.5 the scale is 1 - 0.5/6, about 0.917; at offset 1 it is about 0.833.
        float scale = 1.0f - (slideOffset / this.scaleRange);
        mainActivity.binding.contentCard.setScaleX(scale);
        mainActivity.binding.contentCard.setScaleY(scale);
        mainActivity.binding.contentCard.setRadius(30.0f);
        Log.e(MyApplication.instance.getString(R.string.drawer), MyApplication.instance.getString(R.string.onDrawerSlide));
    }
}
