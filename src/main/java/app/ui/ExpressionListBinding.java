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
  public final ConstraintLayout root;
  public ImageView cancelIcon;
  public ImageView applyIcon;
  public View divider;
  public ConstraintLayout content;
  public LinearLayout iconRow;
  public LinearLayout ratioRow;

  public ExpressionListBinding(ConstraintLayout rootView, ImageView cancelIcon, ImageView applyIcon, View divider,
      ConstraintLayout content, LinearLayout iconRow, LinearLayout ratioRow) {
    this.root = rootView;
    this.cancelIcon = cancelIcon;
    this.applyIcon = applyIcon;
    this.divider = divider;
    this.content = content;
    this.iconRow = iconRow;
    this.ratioRow = ratioRow;
  }

  @Override
  public final View getRoot() {
    return root;
  }
}
