package app.ui;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.github.chrisbanes.photoview.PhotoView;
import com.zipoapps.ads.PhShimmerBannerAdView;

import java.util.Arrays;

import checks.NullChecks;
import drawing.StrokeUtils;
import errors.UnsupportedShapeException;
import expressions.Expression;
import expressions.Resolver;
import model.Fill;
import model.RoundedCorners;
import model.Stroke;
import model.StrokeShape;
import units.UnitConverter;
import viewbinding.ViewBinding;

/**
 * Draws a solid fill and an inset stroke for a rectangle, with all corners sharing one radius; the
 * view constructor reuses the fields for views.
 */
public final class RoundedRectDrawer implements ViewBinding {

  public final Object displayMetrics;
  public final Object cornerShape;
  public final Object strokeShape;
  public final Object canvas;
  public final Object resolver;
  public final Object strokePaint;
  public final Object cornerRadii;

  public RoundedRectDrawer(
          DisplayMetrics displayMetrics,
          RoundedCorners cornerShape,
          StrokeShape strokeShape,
          Canvas canvas,
          Resolver resolver) {
    // Canvas and resolver are required; the other arguments may be null.
    NullChecks.checkParameter(canvas, "canvas");
    NullChecks.checkParameter(resolver, "resolver");
    this.displayMetrics = displayMetrics;
    this.cornerShape = cornerShape;
    this.strokeShape = strokeShape;
    this.canvas = canvas;
    this.resolver = resolver;

    strokePaint = new Paint();
    if (cornerShape != null) {
      Expression<Long> value;
      float corner;
      // Eight entries give an x and y radius for each of the four corners, all set to one value
      // below.
      cornerRadii = new float[8];
      value = cornerShape.cornerRadius;
      // A missing radius expression passes null to the converter.
      corner = UnitConverter.toPixels(value != null
          ? value.evaluate(resolver)
          : null, displayMetrics);

      Arrays.fill((float[]) cornerRadii, corner);

      ((Paint) strokePaint).setStyle(Paint.Style.STROKE);
      ((Paint) strokePaint).setAntiAlias(true);

      Stroke stroke = cornerShape.stroke;
      ((Paint) strokePaint).setStrokeWidth(StrokeUtils.getWidth(stroke, resolver, displayMetrics));

      // Without a stroke or a resolved color, the paint keeps its default color.
      if (stroke != null) {
        Expression<Integer> color = stroke.color;
        if (color != null) {
          Integer colorValue = color.evaluate(resolver);
          if (colorValue != null)
            ((Paint) strokePaint).setColor(colorValue);
        }
      }

    } else {
      // Without corner settings no radii are kept and the paint stays unconfigured.
      cornerRadii = null;
    }
  }

  /**
   * Fills the bounds with the solid fill, if any, and then draws the stroke inset by half its width.
   *
   * @param radii  corner radii, or null for square corners
   * @param left   left border
   * @param top    top border
   * @param right  right border
   * @param bottom bottom border
   */
  public final void drawRoundRect(float[] radii, float left, float top, float right, float bottom) {
    try {
      RectF boundsF = new RectF();
      boundsF.set(left, top, right, bottom);
      StrokeShape shape = (StrokeShape) strokeShape;
      Fill fillShape;
      if (shape == null) {
        fillShape = null;
      } else if (shape instanceof StrokeShape.Solid) {
        StrokeShape.Solid strokeShapeSolid = (StrokeShape.Solid) shape;
        fillShape = strokeShapeSolid.fill;
      } else {
        throw new UnsupportedShapeException();
      }
      if (fillShape instanceof Fill) {
        Paint fillPaint = new Paint();
        fillPaint.setStyle(Paint.Style.FILL);

        // The fill color must resolve to a value; a null result throws here.
        int color = ((Number) fillShape.color.evaluate((Resolver) resolver)).intValue();
        fillPaint.setColor(color);

        Path path = new Path();
        path.reset();
        Path.Direction dir = Path.Direction.CW;
        // Null radii give square corners.
        if (radii == null) {
          path.addRect(boundsF, dir);
        } else {
          path.addRoundRect(boundsF, radii, dir);
        }
        path.close();
        ((Canvas) canvas).drawPath(path, fillPaint);
      }

      RoundedCorners rootStyleCastedValue;
      rootStyleCastedValue = (RoundedCorners) cornerShape;
      Stroke stroke = rootStyleCastedValue == null ? null : rootStyleCastedValue.stroke;
      if (stroke != null) {
        RectF strokeBoundsF = new RectF();
        NullChecks.checkValue(stroke);

        float halfStrokeWidth = StrokeUtils.getWidth(stroke, (Resolver) resolver,
            (DisplayMetrics) displayMetrics) / 2;
        // The stroke is centered on its path, so insetting by half its width keeps it inside the
        // bounds. Example: bounds 0..100 with a width of 4 give 2..98.
        float strokeLeft = Math.max(0, left + halfStrokeWidth);
        float strokeTop = Math.max(0, top + halfStrokeWidth);
        float strokeRight = Math.max(0, right - halfStrokeWidth);
        float strokeBottom = Math.max(0, bottom - halfStrokeWidth);
        strokeBoundsF.set(strokeLeft, strokeTop, strokeRight, strokeBottom);

        // A copy is made so the caller's radii stay unchanged.
        float[] strokeRadii = radii == null ? null : radii.clone();
        if (strokeRadii != null) {
          for (int i = 0; i < strokeRadii.length; i++)
            strokeRadii[i] = Math.max(0, radii[i] - halfStrokeWidth);
        }

        Path path = new Path();
        path.reset();
        Path.Direction dir = Path.Direction.CW;
        if (strokeRadii == null) {
          path.addRect(strokeBoundsF, dir);
        } else {
          path.addRoundRect(strokeBoundsF, strokeRadii, dir);
        }
        path.close();
        ((Canvas) canvas).drawPath(path, (Paint) strokePaint);
      }
    } catch (Throwable thrown) {
      // Rethrows without wrapping, so callers see the original exception.
      throw sneakyThrow(thrown);
    }
  }

  @Override
  public final View getRoot() {
    // Works only after the view constructor has run, when this field holds the root layout.
    return (ConstraintLayout) displayMetrics;
  }

  public RoundedRectDrawer(ConstraintLayout rootView, PhShimmerBannerAdView bannerView, PhotoView photoView,
      CoordinatorLayout coordinatorLayout, FrameLayout contentFrame, FrameLayout overlayFrame,
      CoordinatorLayout innerLayout) {
    this.displayMetrics = rootView;
    this.cornerShape = bannerView;
    this.strokeShape = photoView;
    this.canvas = coordinatorLayout;
    this.strokePaint = contentFrame;
    this.cornerRadii = overlayFrame;
    this.resolver = innerLayout;
  }

  // Rethrows the given throwable unchanged, checked or not.
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    throw (T) thrown;
  }
}
