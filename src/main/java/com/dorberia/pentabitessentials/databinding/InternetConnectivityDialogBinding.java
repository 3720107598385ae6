/*
 * Wraps the inflated root of internet_connectivity_dialog. It looks up no child views, so getRoot
 * is the only way to reach the content.
 */
package com.dorberia.pentabitessentials.databinding;

import android.view.LayoutInflater;
import android.view.View;

import com.draviza.imagestitchingapp.R;

import androidx.viewbinding.ViewBinding;

/** Binding of layout internet_connectivity_dialog: the offline notice. */
public final class InternetConnectivityDialogBinding implements ViewBinding {
    private final View rootView;

    private InternetConnectivityDialogBinding(View rootView) {
        this.rootView = rootView;
    }

    public static InternetConnectivityDialogBinding inflate(LayoutInflater inflater) {
        // Inflated without a parent, so the root's XML layout params take effect only once a
        // container adds it.
        return new InternetConnectivityDialogBinding(inflater.inflate(R.layout.internet_connectivity_dialog, null, false));
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
