package app.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

/**
 * View binding of the customize screen's crop bar: cancel and apply icons, divider, the two rows
 * (the second holds the ratio buttons).
 */
public final class ExpressionListBinding implements ViewBinding {
  public final Object root;
  public Object actionHandler;
  public Object variables;
  public Object gate;
  public Object resolver;
  public Object logger;
  public Object items;

  public ExpressionListBinding(ConstraintLayout rootView, ImageView startIcon, ImageView endIcon, View divider,
      ConstraintLayout content, LinearLayout firstRow, LinearLayout secondRow) {
    this.root = rootView;
    this.actionHandler = startIcon;
    this.variables = endIcon;
    this.gate = divider;
    this.resolver = content;
    this.logger = firstRow;
    this.items = secondRow;
  }

  @Override
  public final View getRoot() {
    return (ConstraintLayout) root;
  }
}
