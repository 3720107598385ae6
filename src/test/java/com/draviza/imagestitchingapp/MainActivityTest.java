/*
 * Checks the main screen's entry points: the start-up permission flow, the storage, capture, web,
 * saved-images and upgrade cards, the side drawer, and the back button's ways out. Each test
 * starts MainActivity with start and drives it with click, which idles the main looper after every
 * click. It then reads what was launched through next and the latest toast through assertToast.
 * setPremium switches premium on and olderDevice lowers the SDK level. restoreSdk and the
 * FreshProcess base class put the SDK level and the process-wide singletons back after every test.
 */
package com.draviza.imagestitchingapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PermissionGroupInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Looper;
import android.provider.Settings;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.draviza.service.ScreenshotService;
import com.permissionx.guolindev.dialog.DefaultDialog;
import com.zfdang.multiple_images_selector.ImagesSelectorActivity;
import com.zipoapps.premiumhelper.ui.startlikepro.StartLikeProActivity;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import premium.AppComponent;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest extends FreshProcess {
    /**
     * From Android 13 on the screen reads images with READ_MEDIA_IMAGES, and below it with
     * READ_EXTERNAL_STORAGE, as the two storage tests show.
     */
    private static final String READ_MEDIA = "android.permission.READ_MEDIA_IMAGES";
    private static final String READ_STORAGE = "android.permission.READ_EXTERNAL_STORAGE";
    private static final String NETWORK = "android.permission.ACCESS_NETWORK_STATE";
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Captures the real SDK level when each test instance is created, before any test changes it,
     * so restoreSdk can put it back.
     */
    private final int sdk = Build.VERSION.SDK_INT;

    @Before
    public void device() {
        // a normal permission: a device grants it at install
        shadowOf(app).grantPermissions(NETWORK);
    }

    @After
    public void restoreSdk() {
        // SDK_INT is a static field, so without this reset a lowered value could remain for the
        // next test.
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", sdk);
    }

    /** Runs as a device below Android 13, where storage is read with READ_EXTERNAL_STORAGE. */
    private void olderDevice() {
        // 32 is the last API level before Android 13, which is level 33.
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 32);
        // Adds the storage permission group, with a label and an icon, to the package manager so
        // lookups of that group succeed on this simulated older device.
        PermissionGroupInfo group = new PermissionGroupInfo();
        group.name = "android.permission-group.STORAGE";
        group.labelRes = android.R.string.untitled;
        group.icon = android.R.drawable.ic_menu_gallery;
        shadowOf(app.getPackageManager()).addPermissionGroupInfo(group);
    }

    private MainActivity start() {
        // setup takes the activity through to resumed. The idle then runs what start-up posted,
        // such as the explain dialog the first test expects.
        MainActivity a = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        return a;
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void click(View v) {
        v.performClick();
        idle();
    }

    /**
     * Takes the next started intent and fails if there is none or if it names another class.
     */
    private static Intent next(Activity a, Class<?> expected) {
        Intent intent = shadowOf(a).getNextStartedActivity();
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /**
     * Only the latest toast's text is compared, so an earlier toast does not count.
     */
    private static void assertToast(int text) {
        assertEquals(RuntimeEnvironment.getApplication().getString(text), ShadowToast.getTextOfLatestToast());
    }

    /**
     * Returns the last DefaultDialog that is still showing, or null if there is none; dismissed
     * dialogs are skipped.
     */
    private static DefaultDialog explainDialog() {
        DefaultDialog found = null;
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d instanceof DefaultDialog && d.isShowing()) found = (DefaultDialog) d;
        }
        return found;
    }

    /** Answers the last permission request: held permissions stay granted, the others get result. */
    private static void answer(Activity a, int result) {
        // Permissions already held answer 0 (granted) and the rest answer result, so answer(a, -1)
        // denies only what is missing. 0 and -1 are the platform's granted and denied values.
        ShadowActivity.PermissionsRequest req = shadowOf(a).getLastRequestedPermission();
        int[] results = new int[req.requestedPermissions.length];
        for (int i = 0; i < results.length; i++) {
            results[i] = a.checkSelfPermission(req.requestedPermissions[i]) == 0 ? 0 : result;
        }
        // Calls the result callback directly with these answers, as the system would after the
        // user replies.
        a.onRequestPermissionsResult(req.requestCode, req.requestedPermissions, results);
        idle();
    }

    private static void setPremium() {
        // After this call the screen treats the user as premium, as the later steps of the tests
        // expect.
        AppComponent.a_2.a().p.purchased = true;
    }

    @Test
    public void startExplainsAsksAndOffersTheSettingsWhenDenied() {
        olderDevice();
        MainActivity a = start();
        // The start-up explain dialog must show the screen's own explanation message.
        DefaultDialog explain = explainDialog();
        assertEquals(a.getString(R.string.permission_explain_message),
                ((TextView) explain.findViewById(com.permissionx.guolindev.R.id.messageText)).getText().toString());
        click(explain.findViewById(com.permissionx.guolindev.R.id.positiveBtn));
        // On this older device, the request sent after the positive button must include
        // READ_EXTERNAL_STORAGE.
        assertTrue(Arrays.asList(shadowOf(a).getLastRequestedPermission().requestedPermissions).contains(READ_STORAGE));

        // A denial brings up the screen's settings dialog. Its button must open this app's details
        // page in system settings and close the dialog.
        answer(a, -1);
        AlertDialog settings = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(a.getString(R.string.permission_settings_message), ((TextView) settings.findViewById(R.id.settings_message)).getText().toString());
        click(settings.findViewById(R.id.settings_button));
        Intent intent = shadowOf(a).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, intent.getAction());
        assertEquals("package:" + a.getPackageName(), intent.getDataString());
        assertFalse(settings.isShowing());
    }

    @Test
    public void belowAndroid13TheStorageCardAsksForTheStartList() {
        olderDevice();
        MainActivity a = start();
        // Below Android 13 the start list holds the storage permission and the network-state
        // permission, in that order.
        assertEquals(Arrays.asList(READ_STORAGE, NETWORK), a.permissions);
        explainDialog().dismiss();
        // While storage access is still missing, tapping the card explains and asks again instead
        // of opening the selector.
        click(a.binding.storageCard);
        assertTrue(explainDialog() != null);
        assertNull(shadowOf(a).getNextStartedActivity());
    }

    @Test
    public void storageCardWithoutAccessAsksForMediaImagesThenOpensTheSelector() {
        MainActivity a = start();
        // On Android 13 and up the start list holds only the network-state permission. Media
        // access is requested only when the card is tapped.
        assertEquals(Arrays.asList(NETWORK), a.permissions);
        click(a.binding.storageCard);
        // The tap requests READ_MEDIA_IMAGES alone. Granting it leads on to the selector, started
        // for a result with request code 123.
        assertEquals(Arrays.asList(READ_MEDIA), Arrays.asList(shadowOf(a).getLastRequestedPermission().requestedPermissions));
        answer(a, 0);
        assertEquals(123, shadowOf(a).getNextStartedActivityForResult().requestCode);
    }

    @Test
    public void storageCardWithAccessOpensTheSelectorWhosePicksGoToConfirm() {
        // Because the permission is granted before start, no request is made and the tap goes
        // straight to the selector.
        shadowOf(app).grantPermissions(READ_MEDIA);
        MainActivity a = start();
        click(a.binding.storageCard);
        ShadowActivity.IntentForResult selector = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(ImagesSelectorActivity.class.getName(), selector.intent.getComponent().getClassName());
        assertEquals(123, selector.requestCode);
        // Selector extras: at most 64 images, a selector_min_image_size of 100000, and no camera
        // entry.
        assertEquals(64, selector.intent.getIntExtra("selector_max_image_number", 0));
        assertEquals(100000, selector.intent.getIntExtra("selector_min_image_size", 0));
        assertFalse(selector.intent.getBooleanExtra("selector_show_camera", true));

        ArrayList<String> picked = new ArrayList<>(Arrays.asList("/sdcard/a.png", "/sdcard/b.png"));
        shadowOf(a).receiveResult(selector.intent, Activity.RESULT_OK, new Intent().putStringArrayListExtra("selector_results", picked));
        // The picked paths are passed unchanged and in order to the confirm screen as its list.
        assertEquals(picked, next(a, ConfirmActivity.class).getStringArrayListExtra("list"));
    }

    @Test
    public void captureCardWithoutOverlayPermissionSaysSoAndAsksForIt() {
        // Without overlay permission the card shows a toast and adds SYSTEM_ALERT_WINDOW to the
        // permission list. Confirming the explain dialog then opens the system's overlay settings.
        ShadowSettings.setCanDrawOverlays(false);
        MainActivity a = start();
        click(a.binding.captureCard);
        assertToast(R.string.overlay_permission_required);
        assertTrue(a.permissions.contains("android.permission.SYSTEM_ALERT_WINDOW"));
        click(explainDialog().findViewById(com.permissionx.guolindev.R.id.positiveBtn));
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, shadowOf(a).getNextStartedActivity().getAction());
    }

    @Test
    public void captureConsentStartsTheCaptureServiceAndCloses() {
        ShadowSettings.setCanDrawOverlays(true);
        MainActivity a = start();
        click(a.binding.captureCard);
        // With overlays allowed, the card asks for capture consent, started for a result with
        // request code 59706.
        ShadowActivity.IntentForResult consent = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(59706, consent.requestCode);

        // The consent answer is forwarded to the capture service: the code as resultCode and the
        // returned intent as resultIntent (marked here by its action "grant"), with SHOW_GUIDANCE
        // set to true. The screen then finishes.
        shadowOf(a).receiveResult(consent.intent, Activity.RESULT_OK, new Intent("grant"));
        Intent service = shadowOf(a).getNextStartedService();
        assertEquals(ScreenshotService.class.getName(), service.getComponent().getClassName());
        assertEquals(Activity.RESULT_OK, service.getIntExtra("resultCode", 0));
        assertEquals("grant", ((Intent) service.getParcelableExtra("resultIntent")).getAction());
        assertTrue(service.getBooleanExtra("SHOW_GUIDANCE", false));
        assertTrue(a.isFinishing());
    }

    @Test
    public void refusedCaptureConsentIsToldAndTheScreenStays() {
        ShadowSettings.setCanDrawOverlays(true);
        MainActivity a = start();
        click(a.binding.captureCard);
        // A cancelled consent shows a toast, starts no service and keeps the screen open.
        shadowOf(a).receiveResult(shadowOf(a).getNextStartedActivityForResult().intent, Activity.RESULT_CANCELED, null);
        assertToast(R.string.permisision_denied);
        assertNull(shadowOf(a).getNextStartedService());
        assertFalse(a.isFinishing());
    }

    @Test
    public void webCardOpensWebCaptureForPremiumWhenOnline() {
        MainActivity a = start();
        // Without premium the web card opens the premium offering, with the no_internet_url string
        // as its source.
        click(a.binding.webCard);
        assertEquals(a.getString(R.string.no_internet_url), next(a, StartLikeProActivity.class).getStringExtra("source"));
        setPremium();
        click(a.binding.webCard);
        next(a, WebScreenShotActivity.class);

        // Marks both mobile and Wi-Fi as disconnected, so the premium user gets a toast and
        // nothing is started.
        ConnectivityManager cm = (ConnectivityManager) a.getSystemService(Activity.CONNECTIVITY_SERVICE);
        for (int type : new int[]{ConnectivityManager.TYPE_MOBILE, ConnectivityManager.TYPE_WIFI}) {
            shadowOf(cm).setNetworkInfo(type, ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED, type, 0, true, NetworkInfo.State.DISCONNECTED));
        }
        click(a.binding.webCard);
        assertToast(R.string.switch_mobile_network_required);
        assertNull(shadowOf(a).getNextStartedActivity());
    }

    @Test
    public void captureModeCardOpensTheSavedImages() {
        MainActivity a = start();
        click(a.binding.captureModeCard);
        next(a, ImagesDirectoryActivity.class);
    }

    @Test
    public void upgradeCardIconAndDrawerItemOpenThePremiumOffering() {
        MainActivity a = start();
        click(a.binding.upgradeCard);
        next(a, StartLikeProActivity.class);
        click(a.binding.upgradeIcon);
        next(a, StartLikeProActivity.class);
        // The drawer's subscribe item is triggered through the menu. The looper is idled by hand
        // because this call does not go through click().
        a.binding.navigationView.getMenu().performIdentifierAction(R.id.nav_subscribe, 0);
        idle();
        next(a, StartLikeProActivity.class);

        // Once the user is premium, the upgrade card no longer opens the offering and shows the
        // switch_wifi_required toast instead.
        setPremium();
        click(a.binding.upgradeCard);
        assertToast(R.string.switch_wifi_required);
    }

    /** Runs the drawer's slide animation frame by frame, as drawing does on a device. */
    private static void settle(MainActivity a) {
        // Sixty steps of 16 ms add up to just under a second. Each computeScroll call moves the
        // drawer's slide on by the time that has passed, so the drawer settles fully open or
        // closed.
        for (int i = 0; i < 60; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(16));
            a.binding.drawerLayout.computeScroll();
        }
    }

    @Test
    public void menuIconOpensTheDrawerSlidingTheCardAndBackClosesIt() {
        MainActivity a = start();
        click(a.binding.menuIcon);
        settle(a);
        assertTrue(a.binding.drawerLayout.isDrawerOpen(Gravity.START));
        assertTrue(a.isDrawerOpen);
        // Fully open, the content card has a corner radius of 30 and a scale of 1 - 1/6 (about
        // 0.833), and it is shifted right by the drawer's width to within a pixel.
        assertEquals(30f, a.binding.contentCard.getRadius(), 0.01f);
        assertEquals(1f - 1f / 6f, a.binding.contentCard.getScaleX(), 0.01f);
        assertEquals(a.binding.navigationView.getWidth(), a.binding.contentCard.getTranslationX(), 1f);

        // Back with the drawer open closes the drawer and resets the corner radius to 0, without
        // leaving the screen.
        a.onBackPressed();
        settle(a);
        assertFalse(a.binding.drawerLayout.isDrawerOpen(Gravity.START));
        assertEquals(0f, a.binding.contentCard.getRadius(), 0.01f);
        assertFalse(a.isFinishing());
    }

    @Test
    public void backLeavesThroughTheAdManagerWithoutAPositiveRateIntent() {
        // With no "positive" value stored in preferences, back finishes the screen at once.
        MainActivity a = start();
        a.onBackPressed();
        assertTrue(a.isFinishing());
    }

    @Test
    public void rateModeDecidesWhetherBackShowsTheRateDialog() {
        // Storing "rate_intent" under "positive" makes back show the rate dialog first. The screen
        // finishes only after that dialog is dismissed.
        AppComponent.a_2.a().preferences.put("positive", "rate_intent");
        MainActivity a = start();
        a.onBackPressed();
        Dialog rate = ShadowDialog.getLatestDialog();
        assertTrue(rate.isShowing());
        assertFalse(a.isFinishing());
        rate.dismiss();
        idle();
        assertTrue(a.isFinishing());

        // With the rate_us_mode override set to NONE, back finishes at once even though the stored
        // value is the same.
        AppComponent.a_2.a().config.debugOverrides.values.put("rate_us_mode", "NONE");
        MainActivity b = start();
        b.onBackPressed();
        assertTrue(b.isFinishing());
    }

    @Test
    public void premiumUserSeesNoUpgradeEntries() {
        setPremium();
        MainActivity a = start();
        // For a premium user the upgrade card is INVISIBLE, so it keeps its space in the layout,
        // the upgrade icon is GONE, and the drawer menu has no subscribe item.
        assertEquals(View.INVISIBLE, a.binding.upgradeCard.getVisibility());
        assertEquals(View.GONE, a.binding.upgradeIcon.getVisibility());
        assertNull(a.binding.navigationView.getMenu().findItem(R.id.nav_subscribe));
    }
}
