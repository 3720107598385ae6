/*
 * Tests the app's start path. The launcher intent must resolve to IntroActivity, whose pager has
 * three pages; Done on the last page, or Skip on any page, stores intro_complete and starts
 * MainActivity. A second launch in the same test goes straight to MainActivity because the flag is
 * still stored. The last test checks the HelperConfig values read through AppComponent.a_2.a().
 */
package com.draviza.imagestitchingapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;

import org.robolectric.RuntimeEnvironment;
import androidx.viewpager2.widget.ViewPager2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import premium.AppComponent;
import premium.HelperConfig;

@RunWith(RobolectricTestRunner.class)
public class StartTest extends FreshProcess {
    private final Application app = RuntimeEnvironment.getApplication();

    private IntroActivity launch() {
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(IntroActivity.class.getName(), launcher.getComponent().getClassName());
        return Robolectric.buildActivity(IntroActivity.class, launcher).setup().get();
    }

    @Test
    public void firstRunShowsIntroThenDoneOpensMainAndLaterStartsGoStraightToMain() {
        IntroActivity intro = launch();
        ViewPager2 pager = intro.findViewById(R.id.intro_pager);
        assertEquals(3, pager.getAdapter().getItemCount());
        // On the first page Done is GONE. Two Next clicks move the pager from page 0 to page 2,
        // the last of three.
        assertEquals(View.GONE, intro.findViewById(R.id.intro_done).getVisibility());
        intro.findViewById(R.id.intro_next).performClick();
        intro.findViewById(R.id.intro_next).performClick();
        assertEquals(2, pager.getCurrentItem());
        intro.findViewById(R.id.intro_done).performClick();

        // getBoolean defaults to false, so this passes only if the click wrote true.
        assertTrue(AppComponent.a_2.a().preferences.getBoolean("intro_complete", false));
        assertEquals(MainActivity.class.getName(), shadowOf(intro).getNextStartedActivity().getComponent().getClassName());
        assertTrue(intro.isFinishing());

        // The preference written above is still set, so this launch forwards to MainActivity and
        // finishes at once.
        IntroActivity again = launch();
        assertEquals(MainActivity.class.getName(), shadowOf(again).getNextStartedActivity().getComponent().getClassName());
        assertTrue(again.isFinishing());
    }

    @Test
    public void skipAlsoCompletesTheIntro() {
        IntroActivity intro = launch();
        intro.findViewById(R.id.intro_skip).performClick();
        assertTrue(AppComponent.a_2.a().preferences.getBoolean("intro_complete", false));
        assertEquals(MainActivity.class.getName(), shadowOf(intro).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void applicationConfiguresThePremiumHelper() {
        HelperConfig configuration = AppComponent.a_2.a().config;
        // All values are compared as strings, including the session count "3".
        assertEquals("STARS", configuration.get(HelperConfig.RATE_US_TYPE));
        assertEquals("VALIDATE_INTENT", configuration.get(HelperConfig.RATE_US_MODE));
        assertEquals("3", configuration.get(HelperConfig.RATEUS_SESSION_START));
        assertEquals(app.getString(R.string.support_email), configuration.get(HelperConfig.SUPPORT_EMAIL));
        assertEquals(app.getString(R.string.main_sku), configuration.get(HelperConfig.MAIN_SKU));
    }
}
