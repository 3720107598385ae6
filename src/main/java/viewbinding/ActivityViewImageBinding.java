/*
 * Holds the image viewer screen's views so callers can read them as fields instead of looking each
 * one up by id. The constructor only stores what it is given. getRoot returns the outer
 * ConstraintLayout, which is the view to set as the screen's content.
 */
package viewbinding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import com.github.chrisbanes.photoview.PhotoView;
import com.zipoapps.ads.PhShimmerBannerAdView;

/**
 * Holds the views of the image viewer screen: the zoomable image, the banner and two containers.
 */
public final class ActivityViewImageBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  public final PhotoView photoView;

  public final PhShimmerBannerAdView bannerView;

  public final CoordinatorLayout adContainer;

  public final CoordinatorLayout coordinatorLayout;

  /**
   * Each argument is stored as given, with no null check, so the caller must pass views already
   * found in the inflated layout.
   */
  public ActivityViewImageBinding(ConstraintLayout rootView, PhotoView photoView,
      PhShimmerBannerAdView bannerView, CoordinatorLayout adContainer,
      CoordinatorLayout coordinatorLayout) {
    this.rootView = rootView;
    this.photoView = photoView;
    this.bannerView = bannerView;
    this.adContainer = adContainer;
    this.coordinatorLayout = coordinatorLayout;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }
}
