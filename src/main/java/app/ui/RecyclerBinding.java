/*
 * Holds the views of a list screen with a floating action button and an included header layout.
 * The header is kept as its own ExpressionListBinding, and rootView is the binding root.
 */
package app.ui;

import android.view.View;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import androidx.viewbinding.ViewBinding;

public final class RecyclerBinding implements ViewBinding {
  public final ConstraintLayout rootView;
  public final FrameLayout frameLayout;
  /**
   * header is the binding of an included layout, so its views are reached through header's own
   * fields rather than directly on this class.
   */
  public final ExpressionListBinding header;
  public final RecyclerView recyclerView;
  public final FloatingActionButton actionButton;
  /**
   * coordinatorLayout and contentLayout are two separate views of the same type. The constructor
   * takes them in that order, so swapping the arguments compiles but binds the wrong views.
   */
  public final CoordinatorLayout coordinatorLayout;
  public final CoordinatorLayout contentLayout;

  public RecyclerBinding(ConstraintLayout rootView, FrameLayout frameLayout, ExpressionListBinding header,
      RecyclerView recyclerView, FloatingActionButton actionButton, CoordinatorLayout coordinatorLayout,
      CoordinatorLayout contentLayout) {
    this.rootView = rootView;
    this.frameLayout = frameLayout;
    this.header = header;
    this.recyclerView = recyclerView;
    this.actionButton = actionButton;
    this.coordinatorLayout = coordinatorLayout;
    this.contentLayout = contentLayout;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }
}
