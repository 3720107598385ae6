package app.ui;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Paint;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.ernestoyaquello.dragdropswiperecyclerview.DragDropSwipeRecyclerView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.zipoapps.ads.PhShimmerBannerAdView;

import styleable.StyleableAttrs;
import theme.ColorHelper;
import theme.ThemeHelper;
import viewbinding.ViewBinding;

public final class StyledBinding implements ViewBinding {
  public final Object rootView;
  public final Object recyclerView;
  public final Object frameLayout;
  public final Object bannerView;
  public final Object actionButton;
  public final Object coordinatorLayout;
  public final Object contentLayout;
  public final Object label;

  // Loads the item styles and the paint color from the themed calendar attributes.
  public StyledBinding(Context context) {
    // The style resource is resolved through the theme attribute, with the picker class name used
    // when the attribute is missing; indices below refer to positions in StyleableAttrs.calendar.
    TypedArray array = context.obtainStyledAttributes(ThemeHelper.resolveAttribute(context, 2130969422,
        com.google.android.material.datepicker.g_2.class.getCanonicalName()), StyleableAttrs.calendar);
    // A missing attribute gives resource id 0, which is passed on as is.
    rootView = com.google.android.material.datepicker.a_2.a(array.getResourceId(3, 0), context);
    recyclerView = com.google.android.material.datepicker.a_2.a(array.getResourceId(1, 0), context);
    frameLayout = com.google.android.material.datepicker.a_2.a(array.getResourceId(2, 0), context);
    bannerView = com.google.android.material.datepicker.a_2.a(array.getResourceId(4, 0), context);
    // Index 6 must hold a color; the paint below uses only its default color, so state-specific
    // colors are dropped.
    ColorStateList colors = ColorHelper.getColorStateList(context, array, 6);
    actionButton = com.google.android.material.datepicker.a_2.a(array.getResourceId(8, 0), context);
    coordinatorLayout = com.google.android.material.datepicker.a_2.a(array.getResourceId(7, 0), context);
    contentLayout = com.google.android.material.datepicker.a_2.a(array.getResourceId(9, 0), context);
    label = new Paint();
    ((Paint) label).setColor(colors.getDefaultColor());
    // Recycled only after every index has been read; reading the array afterwards is not allowed.
    array.recycle();
  }

  @Override
  public final View getRoot() {
    return (ConstraintLayout) rootView;
  }

  /**
   * View constructor: fields hold the inflated views, in contrast to the style objects set by the
   * context constructor.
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
