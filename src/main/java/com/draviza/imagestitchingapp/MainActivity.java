/*
 * Serves as the app's main screen. onCreate inflates the layout, builds a version-dependent
 * permission list and hands it to requestStoragePermissions, which splits it for a PermissionX
 * PermissionBuilder chain, then wires the drawer, toolbar and cards to listener objects. Two
 * request codes come back through onActivityResult: 59706 starts ScreenshotService and closes this
 * activity, and 123 forwards the picked image paths to ConfirmActivity. onResume hides upgrade
 * entry points for premium users. onBackPressed closes an open drawer first, then chooses between
 * a rate dialog and the ad manager, which decides whether to finish.
 */
package com.draviza.imagestitchingapp;

import static android.Manifest.permission.ACCESS_BACKGROUND_LOCATION;
import static android.Manifest.permission.ACCESS_NETWORK_STATE;
import static android.Manifest.permission.READ_EXTERNAL_STORAGE;
import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebView;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import app.listeners.BaseActivity;
import app.listeners.ButtonClickListener;
import app.listeners.MainCaptureClickListener;
import app.listeners.MainDrawerToggle;
import app.listeners.MainStorageClickListener;
import app.listeners.MainWebClickListener;

import app.ui.MainLayoutBinding;

import callback.PermissionExplainCallback;
import callback.PermissionRequestCallback;
import callback.ResultCallback;
import callback.SettingsForwardCallback;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.bumptech.glide.Glide;
import com.draviza.utils.ConstantKt;
import com.draviza.service.ScreenshotService;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.google.android.material.navigation.NavigationView;
import com.permissionx.guolindev.dialog.PermissionMapKt;
import com.permissionx.guolindev.request.PermissionBuilder;
import com.zfdang.multiple_images_selector.ImagesSelectorActivity;

import config.AppConfig;
import config.ConfigSource;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Objects;

import kotlin.jvm.internal.Intrinsics;

import premium.AppComponent;
import premium.Preferences;
import premium.RateExitCallback;

import rating.RateHelper;

import util.AccessUtils;

import utils.AppPreferences;
import utils.PremiumStatus;
import utils.ViewUtils;

public class MainActivity extends BaseActivity implements NavigationView.OnNavigationItemSelectedListener, PurchasesUpdatedListener {

    /**
     * Raw list of permission names filled in onCreate and passed once to
     * requestStoragePermissions; the order of the adds sets the request order.
     */
    public final ArrayList permissions = new ArrayList();
    public MainLayoutBinding binding;
    public String appTitle = null;
    public MainDrawerToggle drawerToggle;

    /**
     * Registered in a field initializer so the launcher exists before the activity is started, as
     * the Activity Result API requires; ResultCallback receives the granted flag.
     */
    public final ActivityResultLauncher<String> permissionLauncher = registerForActivityResult(new ActivityResultContracts.RequestPermission(), new ResultCallback(this, 2));
    /**
     * onBackPressed reads this: while true, back only closes the drawer and skips the rate and ad
     * logic.
     */
    public boolean isDrawerOpen = false;
    /**
     * Replaced by the selector's result list on request code 123 rather than appended to.
     */
    public ArrayList<String> selectedImages = new ArrayList();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = MainLayoutBinding.inflate(getLayoutInflater());

        // Must run before any WebView is created in the process, so it comes before setContentView
        // inflates the layout.
        WebView.enableSlowWholeDocumentDraw();
        setContentView(binding.getRoot());

        appTitle = getResources().getString(R.string.app_name);

        // Worked example: on API 30 the list is READ_EXTERNAL_STORAGE then ACCESS_NETWORK_STATE;
        // on API 28 WRITE_EXTERNAL_STORAGE is added as well; on API 33 only ACCESS_NETWORK_STATE
        // remains.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
            permissions.add(READ_EXTERNAL_STORAGE);
        }
        permissions.add(ACCESS_NETWORK_STATE);
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            permissions.add(WRITE_EXTERNAL_STORAGE);
        }
        requestStoragePermissions(permissions);
        binding.navigationView.setItemIconTintList(null);
        binding.contentCard.setRadius(0);
        drawerToggle = new MainDrawerToggle(this, this, binding.drawerLayout, binding.toolbar);
        binding.navigationView.setNavigationItemSelectedListener(this);
        binding.drawerLayout.setScrimColor(Color.TRANSPARENT);
        binding.drawerLayout.setDrawerElevation(0);
        binding.drawerLayout.addDrawerListener(drawerToggle);
        drawerToggle.syncState();
        // syncState runs first so the toggle matches the drawer's current state, then the built-in
        // indicator is hidden; menuIcon's listener takes its place.
        drawerToggle.setDrawerIndicatorEnabled(false);
        setSupportActionBar(binding.toolbar);
        // setSupportActionBar on the line above makes the action bar non-null here; without it
        // requireNonNull would throw.
        Objects.requireNonNull(getSupportActionBar()).setTitle("");

        binding.menuIcon.setOnClickListener(new MainWebClickListener(this, 1));

        Fresco.initialize(getApplicationContext());

        // The callback only forwards to super; false means it is not registered for child
        // fragments.
        getSupportFragmentManager().registerFragmentLifecycleCallbacks(
                new FragmentManager.FragmentLifecycleCallbacks() {
                    @Override
                    public void onFragmentDestroyed(FragmentManager fm, Fragment f) {
                        super.onFragmentDestroyed(fm, f);
                    }
                }, false);

        binding.storageCard.setOnClickListener(new MainStorageClickListener(this, 0));
        binding.captureCard.setOnClickListener(new MainCaptureClickListener(this, 0));
        binding.webCard.setOnClickListener(new MainWebClickListener(this, 0));

        binding.upgradeIcon.setOnClickListener(new ButtonClickListener(this, 2));
        binding.upgradeCard.setOnClickListener(new MainStorageClickListener(this, 1));
        binding.captureModeCard.setOnClickListener(new MainCaptureClickListener(this, 1));
    }

    public void requestStoragePermissions(ArrayList list) {
        AppComponent.Companion.getInstance().ignoreNextAppStart();
        // LinkedHashSets keep the input order and drop duplicate names, so a permission listed
        // twice is requested once.
        LinkedHashSet normals = new LinkedHashSet();
        LinkedHashSet specials = new LinkedHashSet();

        Iterator it = list.iterator();
        int sdkInt = Build.VERSION.SDK_INT;

        int applicationTargetSdkVersion = getApplicationInfo().targetSdkVersion;
        while (it.hasNext()) {
            String permission = (String) it.next();
            // PermissionX's special permissions go to the special tasks; everything
            // else is requested through the normal runtime flow.
            if (PermissionMapKt.getAllSpecialPermissions().contains(permission)) {
                specials.add(permission);
            } else {
                normals.add(permission);
            }
        }
        String backgroundLocation = ACCESS_BACKGROUND_LOCATION;
        if (specials.contains(backgroundLocation)) {
            // on these versions background location is requested like a normal permission
            if (sdkInt == Build.VERSION_CODES.Q || (sdkInt == Build.VERSION_CODES.R && applicationTargetSdkVersion < Build.VERSION_CODES.R)) {
                specials.remove(backgroundLocation);
                normals.add(backgroundLocation);
            }
        }
        // The fragment argument is null, so the chain is driven from this activity.
        final PermissionBuilder builder = new PermissionBuilder(this, null, normals, specials);
        // With this set, the explain callback is shown before the system dialog as well as after a
        // denial.
        builder.explainReasonBeforeRequest = true;
        builder.explainReasonCallback = new PermissionExplainCallback(this);
        builder.forwardToSettingsCallback = new SettingsForwardCallback(this);
        // request() locks the screen orientation while the chain runs and puts it back at the end;
        // the tasks run in order: normal permissions first, then each special permission type.
        builder.request(new PermissionRequestCallback(this));
    }

    @Override
    public void onResume() {
        super.onResume();
        // Only the premium branch changes views and nothing here restores them; upgradeIcon ends
        // GONE, freeing its space, while upgradeCard stays INVISIBLE and keeps its space.
        if (PremiumStatus.isPremium()) {
            binding.upgradeCard.setVisibility(View.INVISIBLE);
            binding.upgradeIcon.setVisibility(View.INVISIBLE);
            binding.upgradeIcon.setVisibility(View.GONE);
            Glide.with(this)
                    .load(R.drawable.ic_buy).into(binding.premiumIcon);
            binding.navigationView.getMenu().removeItem(R.id.nav_subscribe);
        }
    }

    @Override
    public void onRetry(Boolean isConnected) {
        // The offline layout is hidden while connected and shown otherwise; a null isConnected
        // throws here.
        ViewUtils.setVisible(!isConnected.booleanValue(), binding.consentLayout);
    }

    public void openImageSelector() {
        Intent intent = new Intent(this, ImagesSelectorActivity.class);
        // Caps the selection at 64 images, passes a minimum image size of 100000 and hides the
        // camera entry; request code 123 ties the result to onActivityResult.
        intent.putExtra("selector_max_image_number", 64);
        intent.putExtra("selector_min_image_size", 100000);
        intent.putExtra("selector_show_camera", false);
        startActivityForResult(intent, 123);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // On RESULT_OK the grant's result code and returned intent travel to ScreenshotService as
        // extras, and SHOW_GUIDANCE is the inverse of the don't-show-again preference.
        if (requestCode == 59706) {
            if(resultCode == RESULT_OK) {
                try {
                    Intent serviceIntent = new Intent(this, ScreenshotService.class)
                            .putExtra("resultCode", resultCode)
                            .putExtra("SHOW_GUIDANCE", !AppPreferences.getInstance().getBooleanPreferences(ConstantKt.IS_GUIDANCE_DONT_SHOW_AGAIN))
                            .putExtra("resultIntent", intent);
                    // The stopped flag is cleared before the service starts, and the activity then
                    // finishes so only the service keeps running.
                    AppPreferences.getInstance().setCaptureStopped(false);
                    startService(serviceIntent);
                    finish();
                } catch (ActivityNotFoundException e) {
                    // A failed start shows a toast and leaves this activity open; a non-OK result
                    // shows the denial toast instead.
                    Toast.makeText(this, MyApplication.instance.getString(R.string.service_start_error), Toast.LENGTH_SHORT).show();
                }
            } else {
                Toast.makeText(this, MyApplication.instance.getString(R.string.permisision_denied), Toast.LENGTH_SHORT).show();
            }
        }
        // This check is separate from the 59706 branch, but the codes differ, so at most one
        // branch runs per result.
        if (requestCode == 123 && resultCode == Activity.RESULT_OK) {
            selectedImages = intent.getStringArrayListExtra("selector_results");
            Intent confirmIntent = new Intent(MainActivity.this, ConfirmActivity.class);
            // Paths go under the "list" key; this activity is not finished, so back from
            // ConfirmActivity returns here.
            confirmIntent.putStringArrayListExtra("list", selectedImages);
            startActivity(confirmIntent);
        }
    }

    @Override
    public void onBackPressed() {
        if (isDrawerOpen) {
            binding.drawerLayout.closeDrawers();
            return;
        }
        AppComponent appComponent = AppComponent.Companion.getInstance();
        RateHelper rateHelper = appComponent.rateHelper;
        boolean shouldFinish = false;
        boolean showRate;
        // Decision trace: SHOW_RATE_ON_BACK false leaves showRate false; RATE_MODE ALL shows the
        // dialog, NONE does not, and VALIDATE_INTENT shows it only when the stored rate_intent
        // equals "positive".
        if (rateHelper.config.getBoolean(AppConfig.SHOW_RATE_ON_BACK).booleanValue()) {
            RateHelper.RateMode rateMode = rateHelper.config.get(AppConfig.RATE_MODE);
            showRate = true;
            switch (rateMode) {
                case VALIDATE_INTENT:
                    Preferences preferences = rateHelper.preferences;
                    // rate only when the stored rate intent is positive
                    showRate = Intrinsics.areEqual(ConfigSource.Defaults.getString(preferences, "rate_intent", ""), "positive");
                    break;
                case ALL:
                    break;
                case NONE:
                    showRate = false;
                    break;
            }
        } else {
            showRate = false;
        }
        // When the dialog is shown, shouldFinish stays false and the ad manager is not consulted;
        // RateExitCallback gets the AppComponent for what follows.
        if (showRate) {
            RateHelper.showRateDialog(this, new RateExitCallback(this, appComponent));
        } else {
            // The ad manager's return value alone decides whether this activity finishes.
            shouldFinish = appComponent.adManager.handleBackPress(this);
        }
        if (shouldFinish) {
            finish();
        }
    }

    /**
     * Purchase updates get no handling in this activity.
     */
    @Override
    public void onPurchasesUpdated(BillingResult billingResult, List<Purchase> list) {
    }

    /**
     * Every item closes the drawer, but only nav_subscribe opens the prompt, tagged "main_drawer";
     * returning true marks the item as handled.
     */
    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.nav_subscribe) {
            AccessUtils.showPrompt(this, "main_drawer");
        }
        binding.drawerLayout.closeDrawers();
        return true;
    }

    /**
     * Reads binding, so it can only be called after onCreate has inflated the layout.
     */
    @Override
    public CoordinatorLayout getSnackBarView() {
        return binding.coordinatorLayout;
    }
}
