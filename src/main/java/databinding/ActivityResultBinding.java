/*
 * Holds the result screen's views. The public constructor stores each view exactly as given and
 * checks none of them, so the code that builds this binding decides which view fills each field
 * and must pass non-null views of these types.
 */
package databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.github.chrisbanes.photoview.PhotoView;
import com.zipoapps.ads.PhShimmerBannerAdView;

import androidx.viewbinding.ViewBinding;

/**
 * Binding of the result screen (layout activity_result): the saved image, its two action buttons
 * and the ad and snackbar containers.
 */
public final class ActivityResultBinding implements ViewBinding {

  public final ConstraintLayout rootView;
  public final PhShimmerBannerAdView bannerView;
  public final PhotoView photoView;
  public final CoordinatorLayout adContainer;
  /**
   * firstActionButton and secondActionButton are plain FrameLayouts. What each one does comes from
   * whoever attaches its click listener.
   */
  public final FrameLayout firstActionButton;
  public final FrameLayout secondActionButton;
  /**
   * A second CoordinatorLayout, separate from adContainer. Swapping the two constructor arguments
   * compiles without error, so their order must follow the parameter list.
   */
  public final CoordinatorLayout coordinatorLayout;

  @Override
  public final View getRoot() {
    return rootView;
  }

  public ActivityResultBinding(ConstraintLayout rootView, PhShimmerBannerAdView bannerView, PhotoView photoView,
      CoordinatorLayout adContainer, FrameLayout firstActionButton, FrameLayout secondActionButton,
      CoordinatorLayout coordinatorLayout) {
    this.rootView = rootView;
    this.bannerView = bannerView;
    this.photoView = photoView;
    this.adContainer = adContainer;
    this.firstActionButton = firstActionButton;
    this.secondActionButton = secondActionButton;
    this.coordinatorLayout = coordinatorLayout;
  }
}
