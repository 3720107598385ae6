/*
 * Builds a Snackbar with empty text and replaces its default content with an inflated custom
 * layout on the given colour.
 */
package com.dorberia.pentabitessentials.custom_views;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.material.snackbar.Snackbar;

/** A snackbar whose content is the given layout on the given background colour. */
public final class InternetConnectivitySnackBar {
    private InternetConnectivitySnackBar() {
    }

    public static Snackbar make(View anchor, int duration, int layoutId, int backgroundColor) {
        Snackbar snackbar = Snackbar.make(anchor, "", duration);
        ViewGroup snackbarView = (ViewGroup) snackbar.getView();
        snackbarView.setBackgroundColor(backgroundColor);
        // Removing the default children first leaves the inflated layout as the only content.
        // Showing the snackbar is left to the caller.
        snackbarView.removeAllViews();
        // Inflated against snackbarView with attachToRoot false, so the layout params suit that
        // container before addView adds the view.
        snackbarView.addView(LayoutInflater.from(anchor.getContext()).inflate(layoutId, snackbarView, false));
        return snackbar;
    }
}
