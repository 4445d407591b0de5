/*
 * Holds typed references to six views of one layout: a constraint container with a guideline, an
 * image, a shimmer wrapper and two text views. No inflate factory is declared, so instances come
 * only from a concrete subclass that passes every view to the protected constructor.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import com.facebook.shimmer.ShimmerFrameLayout;

public abstract class GuidelineShimmerBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final Guideline guideline;

  @NonNull
  public final AppCompatImageView image;

  @NonNull
  public final ShimmerFrameLayout shimmer;

  @NonNull
  public final TextView textFirst;

  @NonNull
  public final TextView textSecond;

  /**
   * Each view is assigned once here and every field is final, so later code can rely on them never
   * being reassigned.
   */
  protected GuidelineShimmerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout container, Guideline guideline, AppCompatImageView image,
      ShimmerFrameLayout shimmer, TextView textFirst, TextView textSecond) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
    this.guideline = guideline;
    this.image = image;
    this.shimmer = shimmer;
    this.textFirst = textFirst;
    this.textSecond = textSecond;
  }
}
