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

  public final Object rootView;
  public final Object bannerView;
  public final Object photoView;
  public final Object adContainer;
  public final Object firstActionButton;
  public final Object secondActionButton;
  public final Object coordinatorLayout;

  @Override
  public final View getRoot() {
    return (ConstraintLayout) rootView;
  }

  public ActivityResultBinding(ConstraintLayout rootView, PhShimmerBannerAdView bannerView, PhotoView photoView,
      CoordinatorLayout coordinatorLayout, FrameLayout contentFrame, FrameLayout overlayFrame,
      CoordinatorLayout innerLayout) {
    this.rootView = rootView;
    this.bannerView = bannerView;
    this.photoView = photoView;
    this.adContainer = coordinatorLayout;
    this.firstActionButton = contentFrame;
    this.secondActionButton = overlayFrame;
    this.coordinatorLayout = innerLayout;
  }
}
