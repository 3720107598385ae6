/*
 * Holds the views of a browser-style screen: a WebView, a search EditText with an icon on each
 * side, a loading ProgressBar, two frames and two coordinator layouts. getRoot returns rootView.
 */
package app.ui;

import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import androidx.viewbinding.ViewBinding;

public final class WebViewBinding implements ViewBinding {
  public final ConstraintLayout rootView;
  public final FrameLayout contentFrame;
  public final FrameLayout overlayFrame;
  /**
   * toolbarLayout and containerLayout are both CoordinatorLayouts, and contentFrame and
   * overlayFrame are both FrameLayouts. Their constructor positions alone tell them apart.
   */
  public final CoordinatorLayout toolbarLayout;
  public final ProgressBar loadingBar;
  public final ImageView startIcon;
  public final EditText searchField;
  public final CoordinatorLayout containerLayout;
  public final ImageView endIcon;
  public final WebView webView;

  /**
   * Each argument is stored in the field of the same name. Since several share a type, passing
   * views out of order still compiles.
   */
  public WebViewBinding(ConstraintLayout rootView, FrameLayout contentFrame, FrameLayout overlayFrame,
      CoordinatorLayout toolbarLayout, ProgressBar loadingBar, ImageView startIcon, EditText searchField,
      CoordinatorLayout containerLayout, ImageView endIcon, WebView webView) {
    this.rootView = rootView;
    this.contentFrame = contentFrame;
    this.overlayFrame = overlayFrame;
    this.toolbarLayout = toolbarLayout;
    this.loadingBar = loadingBar;
    this.startIcon = startIcon;
    this.searchField = searchField;
    this.containerLayout = containerLayout;
    this.endIcon = endIcon;
    this.webView = webView;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }
}
