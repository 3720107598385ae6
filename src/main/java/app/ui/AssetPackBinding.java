package app.ui;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.zipoapps.ads.PhShimmerBannerAdView;

import androidx.viewbinding.ViewBinding;

/**
 * View binding of the saved-images screen: root layout, banner, list and the two containers.
 */
public final class AssetPackBinding implements ViewBinding {
  public final CoordinatorLayout contentLayout;
  public final ConstraintLayout rootView;
  public final PhShimmerBannerAdView bannerView;
  public final RecyclerView recyclerView;
  public final CoordinatorLayout coordinatorLayout;

  @Override
  public final View getRoot() {
    return rootView;
  }

  /**
   * rootView is the root, then the banner, the list, the interstitial container and the
   * snackbar container (contentLayout).
   */
  public AssetPackBinding(ConstraintLayout rootView, PhShimmerBannerAdView bannerView, RecyclerView recyclerView,
      CoordinatorLayout coordinatorLayout, CoordinatorLayout contentLayout) {
    this.rootView = rootView;
    this.bannerView = bannerView;
    this.recyclerView = recyclerView;
    this.coordinatorLayout = coordinatorLayout;
    this.contentLayout = contentLayout;
  }
}
