package com.draviza.imagestitchingapp;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.github.appintro.AppIntro;

import androidx.core.content.ContextCompat;

import slides.IntroSlideOne;
import slides.IntroSlideThree;
import slides.IntroSlideTwo;

import premium.AppComponent;

/**
 * First-run intro with three slides; finishing it or skipping it both open MainActivity.
 */
public class IntroActivity extends AppIntro {
    public final int layoutId;

    @SuppressLint("UseCompatLoadingForDrawables")
    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // The screen is locked to portrait on every Android version except O.
        if (Build.VERSION.SDK_INT != Build.VERSION_CODES.O) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        addSlide(new IntroSlideOne());
        addSlide(new IntroSlideTwo());
        addSlide(new IntroSlideThree());
        setIndicatorColor(Color.parseColor("#14A6FB"), Color.parseColor("#F2F2F2"));
        setImageNextButton(ContextCompat.getDrawable(this, R.drawable.ic_next));
        showSeparator(false);
        setVibrate(false);
        setColorSkipButton(Color.parseColor("#80000000"));
        setColorDoneText(Color.parseColor("#52D8B3"));
        setSkipButtonEnabled(true);

    }

    public IntroActivity() {
        layoutId = R.layout.activity_intro;
    }

    @Override
    public final int getLayoutId() {
        return layoutId;
    }


    @Override
    public final void onDonePressed(Fragment fragment) {
        super.onDonePressed(fragment);
        // Done and Skip both save "intro_complete" as true, so the intro is treated as seen either
        // way.
        AppComponent.AppComponentFactory.getInstance().preferences.put(true, "intro_complete");
        startActivity(new Intent(this, MainActivity.class));
        finish();
    }

    @Override
    public final void onSkipPressed(Fragment fragment) {
        super.onSkipPressed(fragment);
        AppComponent.AppComponentFactory.getInstance().preferences.put(true, "intro_complete");
        startActivity(new Intent(this, MainActivity.class));
        finish();
    }
}
