package com.draviza.imagestitchingapp;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.lifecycle.LifecycleOwnerKt;

import com.bumptech.glide.Glide;
import com.github.chrisbanes.photoview.PhotoView;
import com.zipoapps.ads.PhShimmerBannerAdView;

import databinding.ActivityResultBinding;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

import premium.AppComponent;
import premium.HappyMomentTask;

import app.listeners.BaseActivity;
import app.listeners.ButtonClickListener;
import app.listeners.ClickDispatcher;

import utils.ViewUtils;

import views.ViewFinder;

import java.io.File;

/**
 * Shows the image whose file path arrives in the "path" extra. The file is exposed through a
 * FileProvider content Uri stored in shareUri.
 */
public class ResultActivity extends BaseActivity {

    public Uri shareUri;
    public ActivityResultBinding binding;

    public final String mimeType = "image/*";


    @Override
    public final CoordinatorLayout getSnackBarView() {
        return binding.coordinatorLayout;
    }

    @Override
    public final void onRetry(Boolean isConnected) {
        CoordinatorLayout adContainer;
        adContainer = binding.adContainer;
        if (!isConnected) {
            ViewUtils.setVisible(true, adContainer);
        } else {
            ViewUtils.setVisible(false, adContainer);
        }
    }

    @Override
    public final void onBackPressed() {
        Intent intent = new Intent(ResultActivity.this, MainActivity.class);
        startActivity(intent);
        finishAffinity();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int itemId = item.getItemId();
        // This menu id is handled like the back button. Every item reports as handled, even
        // unmatched ones.
        if (itemId == android.R.id.home) {
            onBackPressed();
        }
        return true;
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // The layout is inflated without a parent and becomes the content view. missingId is
        // updated before each lookup, so a failure names the first absent view.
        View view = getLayoutInflater().inflate(R.layout.activity_result, null, false);
        int missingId = R.id.bannerAd;
        PhShimmerBannerAdView bannerView = (PhShimmerBannerAdView) ViewFinder.findChildView(R.id.bannerAd, view);
        if (bannerView != null) {
            missingId = R.id.photo_view;
            PhotoView photoView = (PhotoView) ViewFinder.findChildView(R.id.photo_view, view);
            if (photoView != null) {
                missingId = R.id.ad_container;
                CoordinatorLayout adContainer = (CoordinatorLayout) ViewFinder.findChildView(R.id.ad_container, view);
                if (adContainer != null) {
                    missingId = R.id.first_action_button;
                    FrameLayout firstActionButton = (FrameLayout) ViewFinder.findChildView(R.id.first_action_button, view);
                    if (firstActionButton != null) {
                        missingId = R.id.second_action_button;
                        FrameLayout secondActionButton = (FrameLayout) ViewFinder.findChildView(R.id.second_action_button, view);
                        if (secondActionButton != null) {
                            missingId = R.id.coordinator_layout;
                            CoordinatorLayout coordinatorLayout = (CoordinatorLayout) ViewFinder.findChildView(R.id.coordinator_layout, view);
                            if (coordinatorLayout != null) {
                                ConstraintLayout root = (ConstraintLayout) view;
                                binding = new ActivityResultBinding(root, bannerView, photoView, adContainer, firstActionButton, secondActionButton, coordinatorLayout);
                                setContentView(root);
                                getSupportActionBar().setTitle(MyApplication.instance.getString(R.string.result_title));

                                getSupportActionBar().setHomeAsUpIndicator(ContextCompat.getDrawable(this, R.drawable.ic_back_arrow));
                                getSupportActionBar().setDisplayHomeAsUpEnabled(true);
                                // The "path" extra is required: new File throws
                                // NullPointerException when it is missing.
                                String path = getIntent().getStringExtra("path");

                                String packageName = getApplicationContext().getPackageName();
                                File file=new File(path);
                                // The authority is the package name plus ".provider" and must
                                // match the provider declared for this app, or the Uri cannot be
                                // produced.
                                shareUri=FileProvider.getUriForFile(this, packageName + ".provider", file);

                                binding.firstActionButton.setOnClickListener(new ButtonClickListener(this, 3));
                                binding.secondActionButton.setOnClickListener(new ClickDispatcher(this, 2));
                                Glide.with(this).load(shareUri).into(binding.photoView);
                                Log.d("ResultActivity", String.format("onHappyMoment: Activity=%s", getClass().getSimpleName()));
                                AppComponent premiumHelper = AppComponent.a_2.a();
                                premiumHelper.happyMoment.reached = true;
                                BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new HappyMomentTask(500, premiumHelper, this, -1, null, null));
                                return;
                            }
                        }
                    }
                }
            }
        }
        // Throwing here stops onCreate before binding or setContentView, so no later code sees a
        // half-built screen.
        String message = "Missing required view with ID: ".concat(view.getResources().getResourceName(missingId));
        throw new NullPointerException(message);
    }
}
