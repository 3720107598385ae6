/*
 * Holds the root ConstraintLayout and a single ImageView of a small icon layout. getRoot returns
 * that root.
 */
package app.ui;

import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

public final class IconBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  public final ImageView icon;

  public IconBinding(ConstraintLayout rootView, ImageView icon) {
    this.rootView = rootView;
    this.icon = icon;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }
}
