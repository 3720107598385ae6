package com.draviza.imagestitchingapp;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.listeners.BaseActivity;
import app.listeners.ButtonClickListener;
import app.listeners.ClickDispatcher;
import app.listeners.ToolbarClickListener;
import app.ui.ExpressionListBinding;
import app.ui.RecyclerBinding;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.theartofdev.edmodo.cropper.CropImageView;
import com.zipoapps.ads.PhShimmerBannerAdView;

import androidx.core.content.ContextCompat;

import ratio.RatioHelper;

import com.draviza.gallary_refresh.SingleMediaScanner;

import com.draviza.utils.AspectRatio;
import utils.AspectRatioType;
import utils.ImageSaver;
import utils.ViewUtils;

import views.ViewFinder;

import java.io.File;
import java.util.ArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import belrovan.ui.ImagePreviewAdapter;

import callbacks.CropCallback;

/**
 * Screen for adjusting and saving the chosen images; a successful save opens ResultActivity with
 * the output path.
 */
public class CustomizeActivity extends BaseActivity implements CropCallback, RatioHelper.RatioListener {

    public static final String DIRECTORY_NAME = MyApplication.instance.getString(R.string.directory_name);
    public ArrayList<String> imagePaths;
    public Handler handler;
    public final ArrayList<String> selectedPaths = new ArrayList<>();
    public int cropIndex;
    public ImagePreviewAdapter adapter;
    public TextView selectedRatioView;
    public RecyclerBinding binding;
    public final ExecutorService executor = Executors.newSingleThreadExecutor();
    public CropImageView cropImageView;
    public final AspectRatioClickListener ratioClickListener = new AspectRatioClickListener();
    public ProgressDialog progressDialog;
    public ImageSaver fileSaver;

    /**
     * When saveFailed is set, the fab comes back, the flag is cleared and errorMessage is shown
     * instead of moving on.
     */
    public static void finishWithResult(CustomizeActivity customizeActivity) {
        if (customizeActivity.saveFailed) {
            customizeActivity.binding.actionButton.setVisibility(View.VISIBLE);
            customizeActivity.saveFailed = false;
            Toast.makeText(customizeActivity, customizeActivity.errorMessage, Toast.LENGTH_LONG).show();
            return;
        }

        Toast.makeText(customizeActivity, customizeActivity.getString(R.string.image_saved), Toast.LENGTH_SHORT).show();
        // outputPath is filled in by saveBitmap; if no file was written the stitch task has set
        // saveFailed instead, so the error branch above was taken.
        Intent intent = new Intent(customizeActivity, ResultActivity.class);
        intent.putExtra("path", customizeActivity.outputPath);
        customizeActivity.startActivity(intent);
        customizeActivity.finish();
    }

    public RatioHelper ratioHelper;
    public String outputPath;
    public boolean saveFailed;
    public String errorMessage;

    @Override
    public final void saveBitmap(final Bitmap bitmap) {
        final ImageSaver fileSaver = new ImageSaver(this);

        // Create a new file for saving the bitmap.
        final File file = fileSaver
                .saveBitmap(DIRECTORY_NAME, bitmap);
        if (file != null) {
            // The path is read from the same saver that wrote the file, so it belongs to this
            // save.
            outputPath = fileSaver.getImagePath();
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


    /**
     * Swaps text colour and background between the selected and unselected styles.
     */
    public final void styleRatioButton(TextView textView, boolean selected) {
        textView.setTextColor(ContextCompat.getColor(this, selected ? R.color.ratio_selected_text : R.color.ratio_unselected_text));
        textView.setBackground(ContextCompat.getDrawable(this, selected ? R.drawable.ratio_selected_bg : R.drawable.ratio_unselected_bg));
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // missingId tracks the first missing top-level view, missingBarId one inside the bar, and
        // missingContentId the rest, so each exception below names the right view.
        int missingId = R.id.banner;
        View view = getLayoutInflater().inflate(R.layout.activity_customize, null, false);
        FrameLayout frameLayout = (FrameLayout) ViewFinder.findChildView(R.id.banner, view);
        if (frameLayout != null) {
            missingId = R.id.bannerAd;
            PhShimmerBannerAdView phShimmerBannerAdView = (PhShimmerBannerAdView) ViewFinder.findChildView(R.id.bannerAd, view);
            if (phShimmerBannerAdView != null) {
                missingId = R.id.bar;
                View barView = ViewFinder.findChildView(R.id.bar, view);
                if (barView != null) {
                    int missingBarId = R.id.customWarning;
                    // These views are searched inside barView, not the root view, because they
                    // belong to the bar's own layout.
                    ImageView customWarningImage = (ImageView) ViewFinder.findChildView(R.id.customWarning, barView);
                    if (customWarningImage != null) {
                        missingBarId = R.id.first;
                        ImageView firstImage = (ImageView) ViewFinder.findChildView(R.id.first, barView);
                        if (firstImage != null) {
                            missingBarId = R.id.line;
                            View lineView = ViewFinder.findChildView(R.id.line, barView);
                            if (lineView != null) {
                                ConstraintLayout barLayout = (ConstraintLayout) barView;
                                missingBarId = R.id.main;
                                LinearLayout mainLayout = (LinearLayout) ViewFinder.findChildView(R.id.main, barView);
                                if (mainLayout != null) {
                                    missingBarId = R.id.re_size;
                                    LinearLayout resizeLayout = (LinearLayout) ViewFinder.findChildView(R.id.re_size, barView);
                                    if (resizeLayout != null) {
                                        ExpressionListBinding expressionListBinding = new ExpressionListBinding(barLayout, customWarningImage, firstImage,
                                                lineView, barLayout, mainLayout, resizeLayout);
                                        int missingContentId = R.id.preview_recycler;
                                        RecyclerView recyclerView = (RecyclerView) ViewFinder.findChildView(R.id.preview_recycler, view);
                                        if (recyclerView != null) {
                                            missingContentId = R.id.fab;
                                            FloatingActionButton floatingActionButton = (FloatingActionButton) ViewFinder.findChildView(R.id.fab, view);
                                            if (floatingActionButton != null) {
                                                missingContentId = R.id.crop_panel;
                                                // This view only needs to be present; it is not kept
                                                // in the binding.
                                                if (((RelativeLayout) ViewFinder.findChildView(R.id.crop_panel, view)) != null) {
                                                    missingContentId = R.id.interstitial;
                                                    CoordinatorLayout interstitialLayout = (CoordinatorLayout) ViewFinder.findChildView(R.id.interstitial, view);
                                                    if (interstitialLayout != null) {
                                                        ConstraintLayout root = (ConstraintLayout) view;
                                                        missingContentId = R.id.native_ad;
                                                        CoordinatorLayout nativeAdLayout = (CoordinatorLayout) ViewFinder.findChildView(R.id.native_ad, view);
                                                        if (nativeAdLayout != null) {
                                                            binding = new RecyclerBinding(root, frameLayout, expressionListBinding, recyclerView, floatingActionButton, interstitialLayout, nativeAdLayout);
                                                            setContentView(root);
                                                            getSupportActionBar().setTitle(MyApplication.instance.getString(R.string.customize_title));
                                                            getSupportActionBar().setHomeAsUpIndicator(ContextCompat.getDrawable(this, R.drawable.ic_back_arrow));
                                                            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
                                                            handler = new Handler(Looper.getMainLooper());
                                                            fileSaver = new ImageSaver(this);

                                                            binding.actionButton.setOnClickListener(new ToolbarClickListener(this,0));
                                                            binding.header.applyIcon.setOnClickListener(new ButtonClickListener(this,1));
                                                            binding.header.cancelIcon.setOnClickListener(new ClickDispatcher(this,0));
                                                            ratioHelper = new RatioHelper(this);
                                                            // Without a "list" extra there is nothing to
                                                            // customise, so MainActivity is opened instead and
                                                            // this screen closes.
                                                            imagePaths = getIntent().getStringArrayListExtra("list");
                                                            if (imagePaths != null) {
                                                                selectedPaths.addAll(imagePaths);
                                                                adapter = new ImagePreviewAdapter(imagePaths, this);
                                                                adapter.activity = this;
                                                                binding.recyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
                                                                binding.recyclerView.setAdapter(adapter);
                                                                return;

                                                            }
                                                            startActivity(new Intent(this, MainActivity.class));
                                                            finish();
                                                            return;
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                        // Reached when any view from the recycler onward is
                                        // missing.
                                        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingContentId)));
                                    }
                                }
                            }
                        }
                    }
                    throw new NullPointerException("Missing required view with ID: ".concat(barView.getResources().getResourceName(missingBarId)));

                }
            }
        }

        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem menuItem) {
        if (menuItem.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return true;
    }

    @Override
    public final void onBackPressed() {
        // Back first pops a fragment off the back stack if there is one; the activity finishes
        // only when nothing was popped.
        if (!getSupportFragmentManager().popBackStackImmediate()) {
            finish();
        }
    }
    /**
     * Handles a tap on a ratio button: it restyles the old and new selection, then applies the
     * ratio stored in the view's tag.
     */
    public final class AspectRatioClickListener implements View.OnClickListener {
        @Override
        public final void onClick(View view) {
            // selectedRatioView must already be set before the first tap, since it is restyled
            // before being replaced.
            styleRatioButton(selectedRatioView, false);
            styleRatioButton((TextView) view, true);
            selectedRatioView = (TextView) view;
            AspectRatioType aspectRatioType = (AspectRatioType) view.getTag();
            // FREE only lifts the fixed ratio and keeps the last x and y values on the overlay.
            if (aspectRatioType == AspectRatioType.FREE) {
                cropImageView.setFixedAspectRatio(false);
                return;
            }
            AspectRatio aspectRatio = aspectRatioType.getAspectRatio();
            // Both sides are set on the overlay before the fixed ratio is switched on, so the crop
            // box is never fixed to a half-updated ratio.
            cropImageView.setAspectRatio(aspectRatio.getAspectX(), aspectRatio.getAspectY());
        }

    }

    @Override
    protected final void onDestroy() {
        super.onDestroy();
        // Queued work still finishes; the worker thread then ends with the screen.
        executor.shutdown();
    }
}
