package app.ui;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

/**
 * View binding of the saved-images screen: root layout, banner, list and the two containers.
 */
public final class AssetPackBinding implements ViewBinding {
  public final Object creator;
  public final Object target;
  public final Object request;
  public final Object details;
  public final Object callback;

  @Override
  public final View getRoot() {
    // Works only when target was given a ConstraintLayout; otherwise the cast throws.
    return (ConstraintLayout) target;
  }

  /**
   * target is the root, then the banner, the list, the interstitial container and the
   * snackbar container (creator).
   */
  public AssetPackBinding(Object target, Object request, Object details, Object callback, Object creator) {
    this.target = target;
    this.request = request;
    this.details = details;
    this.callback = callback;
    this.creator = creator;
  }
}
