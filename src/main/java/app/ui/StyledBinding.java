package app.ui;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.ernestoyaquello.dragdropswiperecyclerview.DragDropSwipeRecyclerView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.zipoapps.ads.PhShimmerBannerAdView;

import androidx.viewbinding.ViewBinding;

public final class StyledBinding implements ViewBinding {
  public final Object rootView;
  public final Object recyclerView;
  public final Object frameLayout;
  public final Object bannerView;
  public final Object actionButton;
  public final Object coordinatorLayout;
  public final Object contentLayout;
  public final Object label;

  @Override
  public final View getRoot() {
    return (ConstraintLayout) rootView;
  }

  /**
   * View constructor: fields hold the inflated views of the confirm screen.
   */
  public StyledBinding(ConstraintLayout rootView, FrameLayout frameLayout, PhShimmerBannerAdView bannerView,
      FloatingActionButton actionButton, CoordinatorLayout coordinatorLayout,
      DragDropSwipeRecyclerView recyclerView, CoordinatorLayout contentLayout, TextView label) {
    this.rootView = rootView;
    this.frameLayout = frameLayout;
    this.bannerView = bannerView;
    this.actionButton = actionButton;
    this.coordinatorLayout = coordinatorLayout;
    this.recyclerView = recyclerView;
    this.contentLayout = contentLayout;
    this.label = label;
  }
}
