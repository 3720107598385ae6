package com.draviza.imagestitchingapp;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;

import app.listeners.BaseActivity;
import app.listeners.ButtonClickListener;
import app.ui.StyledBinding;

import com.ernestoyaquello.dragdropswiperecyclerview.DragDropSwipeRecyclerView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.zfdang.multiple_images_selector.ImagesSelectorActivity;
import com.zipoapps.ads.PhShimmerBannerAdView;

import ratio.RatioHelper;

import com.draviza.gallary_refresh.SingleMediaScanner;

import utils.ImageSaver;
import utils.ViewUtils;

import views.ViewFinder;

import java.io.File;
import java.util.ArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import belrovan.ui.ConfirmImageAdapter;

import callbacks.ImageSaveCallback;

/**
 * Screen for reviewing the chosen images; new picks from the selector are appended to the list.
 */
public class ConfirmActivity extends BaseActivity implements ImageSaveCallback, RatioHelper.RatioListener {

    public static final String DIRECTORY_NAME = MyApplication.instance.getString(R.string.directory_name);
    public final ExecutorService executor = Executors.newSingleThreadExecutor();
    public ConfirmImageAdapter adapter;
    public ArrayList<String> selectedImages;
    public StyledBinding binding;

    public Handler handler;
    public ArrayList<String> newPaths = new ArrayList<>();
    @Override
    public final void saveBitmap(final Bitmap bitmap) {
        // Create a new file for saving the bitmap.
        final File file = new ImageSaver(this)
                .saveBitmap(DIRECTORY_NAME, bitmap);
        // A null file means the save failed, so no follow-up task is started.
        if (file != null) {
            new SingleMediaScanner(this, file, "image/png");
        }
    }

    @Override
    public final CoordinatorLayout getSnackBarView() {
        return binding.contentLayout;
    }

    @Override
    public final void onRetry(Boolean isConnected) {
        ViewUtils.setVisible(!isConnected, binding.coordinatorLayout);
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 123 is the request code used when opening the image selector from the menu; results with
        // any other code or a cancelled result are ignored.
        if (requestCode == 123 && resultCode == Activity.RESULT_OK) {
            newPaths = data.getStringArrayListExtra("selector_results");
            // The same paths go both to selectedImages and to the adapter, so the two lists stay
            // in step.
            selectedImages.addAll(newPaths);
            for (String path : newPaths) {
                adapter.items.add(path);
                // Reported at the end, where add put it, also when the path is already listed.
                adapter.notifyItemInserted(adapter.items.size() - 1);
            }
        }
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        int missingId;
        // The layout is inflated without a parent; every required child is checked before the
        // binding is built.
        View view = getLayoutInflater().inflate(R.layout.activity_confirm, null, false);
        FrameLayout frameLayout = (FrameLayout) ViewFinder.findChildView(R.id.banner, view);
        if (frameLayout != null) {
            PhShimmerBannerAdView phShimmerBannerAdView = (PhShimmerBannerAdView) ViewFinder.findChildView(R.id.bannerAd, view);
            if (phShimmerBannerAdView != null) {
                FloatingActionButton floatingActionButton = (FloatingActionButton) ViewFinder.findChildView(R.id.fab, view);
                if (floatingActionButton != null) {
                    CoordinatorLayout interstitialLayout = (CoordinatorLayout) ViewFinder.findChildView(R.id.interstitial, view);
                    if (interstitialLayout != null) {
                        DragDropSwipeRecyclerView dragDropSwipeRecyclerView = (DragDropSwipeRecyclerView) ViewFinder.findChildView(R.id.list, view);
                        if (dragDropSwipeRecyclerView != null) {
                            CoordinatorLayout nativeAdLayout = (CoordinatorLayout) ViewFinder.findChildView(R.id.native_ad, view);
                            if (nativeAdLayout != null) {
                                TextView tapText = (TextView) ViewFinder.findChildView(R.id.tap_text, view);
                                if (tapText != null) {
                                    ConstraintLayout root = (ConstraintLayout) view;
                                    binding = new StyledBinding(root, frameLayout, phShimmerBannerAdView, floatingActionButton, interstitialLayout, dragDropSwipeRecyclerView, nativeAdLayout, tapText);
                                    setContentView(root);

                                    handler = new Handler(Looper.getMainLooper());
                                    getSupportActionBar().setTitle(MyApplication.instance.getString(R.string.confirm_title));
                                    getSupportActionBar().setHomeAsUpIndicator(ContextCompat.getDrawable(this, R.drawable.ic_back_arrow));
                                    getSupportActionBar().setDisplayHomeAsUpEnabled(true);
                                    // The background work starts only after the binding and
                                    // handler exist, so it can post results back to the main
                                    // thread.
                                    executor.execute(new ConfirmLoadTask(this));
                                    binding.actionButton.setOnClickListener(new ButtonClickListener(this,0));
                                    return;
                                }
                                // Each branch records the id of the first missing view, so the
                                // exception below names the exact view that is absent.
                                missingId = R.id.tap_text;
                            } else {
                                missingId = R.id.native_ad;
                            }
                        } else {
                            missingId = R.id.list;
                        }
                    } else {
                        missingId = R.id.interstitial;
                    }
                } else {
                    missingId = R.id.fab;
                }
            } else {
                missingId = R.id.bannerAd;
            }
        } else {
            missingId = R.id.banner;
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem menuItem) {
        if (menuItem.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        if (menuItem.getItemId() == R.id.add_more) {
            // Adding more images is allowed only while the view behind binding.frameLayout is hidden;
            // otherwise a short message is shown.
            if (binding.frameLayout.getVisibility() == View.GONE) {
                Intent intent = new Intent(this, ImagesSelectorActivity.class);
                // The selector allows at most 64 images, a minimum size of 1000 and no camera
                // option.
                intent.putExtra("selector_max_image_number", 64);
                intent.putExtra("selector_min_image_size", 1000);
                intent.putExtra("selector_show_camera", false);
                startActivityForResult(intent, 123);
            } else {
                Toast.makeText(this, MyApplication.instance.getString(R.string.wait_for_loading), Toast.LENGTH_SHORT).show();

            }
        }
        return true;
    }

    @Override
    public final void onBackPressed() {
        // When this screen is the task root, going back opens MainActivity and closes the task, so
        // the user is not dropped out of the app.
        if (isTaskRoot()) {
            startActivity(new Intent(this, MainActivity.class));
            finishAffinity();
        } else {
            finish();
        }
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        // An intent carrying "NoMenu" = true shows no options menu, so the add-more action is
        // unavailable.
        if (getIntent().getBooleanExtra("NoMenu", false)) return true;
        getMenuInflater().inflate(R.menu.confirm_menu, menu);
        return true;
    }

    @Override
    protected final void onDestroy() {
        super.onDestroy();
        // Queued work still finishes; the worker thread then ends with the screen.
        executor.shutdown();
    }
}
