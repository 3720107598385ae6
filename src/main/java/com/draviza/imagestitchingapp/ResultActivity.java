package com.draviza.imagestitchingapp;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;

import androidx.activity.n_2;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.FileProvider;

import com.bumptech.glide.o_2;
import com.github.chrisbanes.photoview.PhotoView;
import com.google.android.play.core.appupdate.s_2;
import com.zipoapps.ads.PhShimmerBannerAdView;

import databinding.ActivityResultBinding;

import app.utils.k_2;

import gd.h_2;
import gd.r_2;

import app.listeners.BaseActivity;
import app.listeners.ButtonClickListener;
import app.listeners.ClickDispatcher;

import utils.ViewUtils;

import java.io.File;
import java.util.Objects;

/**
 * Shows the image whose file path arrives in the "path" extra. The file is exposed through a
 * FileProvider content Uri stored in resultUri.
 */
public class ResultActivity extends BaseActivity {

    public Uri resultUri;
    public ActivityResultBinding binding;
    public static final int defaultId=0;

    public final String mimeType = "image/*";


    @Override
    public final CoordinatorLayout getCoordinatorLayout() {
        return (CoordinatorLayout) binding.coordinatorLayout;
    }

    @Override
    public final void onPremiumStatusChanged(Boolean isPremium) {
        CoordinatorLayout _binding;
        _binding = (CoordinatorLayout) binding.adContainer;
        if (!isPremium) {
            ViewUtils.setVisible(true, _binding);
        } else {
            ViewUtils.setVisible(false, _binding);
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
        if (itemId == 16908332) {
            onBackPressed();
        }
        return true;
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // The layout is inflated without a parent and becomes the content view. missingId is
        // updated before each lookup, so a failure names the first absent view.
        View view = getLayoutInflater().inflate(2131558437, null, false);
        int missingId = 2131361993;
        PhShimmerBannerAdView bannerView = (PhShimmerBannerAdView) k_2.q(2131361993, view);
        if (bannerView != null) {
            missingId = 2131362359;
            PhotoView photoView = (PhotoView) k_2.q(2131362359, view);
            if (photoView != null) {
                missingId = 2131362483;
                CoordinatorLayout adContainer = (CoordinatorLayout) k_2.q(2131362483, view);
                if (adContainer != null) {
                    missingId = 2131362579;
                    FrameLayout firstActionButton = (FrameLayout) k_2.q(2131362579, view);
                    if (firstActionButton != null) {
                        missingId = 2131362642;
                        FrameLayout secondActionButton = (FrameLayout) k_2.q(2131362642, view);
                        if (secondActionButton != null) {
                            missingId = 2131362658;
                            CoordinatorLayout coordinatorLayout = (CoordinatorLayout) k_2.q(2131362658, view);
                            if (coordinatorLayout != null) {
                                ConstraintLayout root = (ConstraintLayout) view;
                                binding = new ActivityResultBinding(root, bannerView, photoView, adContainer, firstActionButton, secondActionButton, coordinatorLayout);
                                setContentView(root);
                                getSupportActionBar().t(MyApplication.instance.getString(2131886487));

                                getSupportActionBar().r(a0.a_2.c_2.b(this, 2131230964));
                                getSupportActionBar().o(true);
                                Objects.requireNonNull(getSupportActionBar()).o(true);
                                // The "path" extra is required: new File throws
                                // NullPointerException when it is missing.
                                String stringExtra = getIntent().getStringExtra("path");

                                String packageName = getApplicationContext().getPackageName();
                                File mFile=new File(stringExtra);
                                // The authority is the package name plus ".provider" and must
                                // match the provider declared for this app, or the Uri cannot be
                                // produced.
                                resultUri=FileProvider.a(this, packageName + ".provider").b(mFile);

                                ((FrameLayout)binding.firstActionButton).setOnClickListener(new ButtonClickListener(this, 3));
                                ((FrameLayout)binding.secondActionButton).setOnClickListener(new ClickDispatcher(this, 2));
                                o_2 requestManager = com.bumptech.glide.b_2.b(this).c(this);
                                Uri uri = resultUri;
                                requestManager.getClass();
                                com.bumptech.glide.n_2 requestBuilder = new com.bumptech.glide.n_2<>(requestManager.c, requestManager, Drawable.class, requestManager.d);
                                com.bumptech.glide.n_2 loadedBuilder = requestBuilder.H(uri);
                                (uri != null && "android.resource".equals(uri.getScheme()) ? requestBuilder.y(loadedBuilder) : loadedBuilder)
                                        .F((PhotoView) binding.photoView);
                                pg.a_2.a("onHappyMoment: Activity=%s", getClass().getSimpleName());
                                h_2.y.getClass();
                                h_2 premiumHelper = h_2.a_2.a();
                                premiumHelper.l.h = true;
                                n_2.k0(s_2.o(this), null, new r_2(500, premiumHelper, this, -1, null, null), 3);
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
