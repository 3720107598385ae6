/*
 * Holds the views of a screen built around a drag, drop and swipe list, with a banner view, a
 * floating action button, a text label and two coordinator layouts. getRoot returns rootView, not
 * either coordinator layout.
 */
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
  public final ConstraintLayout rootView;
  /**
   * The list is a DragDropSwipeRecyclerView rather than a plain RecyclerView, so code using this
   * binding gets its drag and swipe API.
   */
  public final DragDropSwipeRecyclerView recyclerView;
  public final FrameLayout frameLayout;
  public final PhShimmerBannerAdView bannerView;
  public final FloatingActionButton actionButton;
  public final CoordinatorLayout coordinatorLayout;
  public final CoordinatorLayout contentLayout;
  public final TextView label;

  @Override
  public final View getRoot() {
    return rootView;
  }

  /**
   * View constructor: fields hold the inflated views of the confirm screen.
   */
  public StyledBinding(ConstraintLayout rootView, FrameLayout frameLayout, PhShimmerBannerAdView bannerView,
      FloatingActionButton actionButton, CoordinatorLayout coordinatorLayout,
      DragDropSwipeRecyclerView recyclerView, CoordinatorLayout contentLayout, TextView label) {
    // Parameters arrive in a different order from the field declarations: recyclerView comes
    // sixth, after coordinatorLayout. Callers must match the constructor order, not the field
    // order.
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
