/*
 * Binds a card-style layout holding a progress bar, a percent label, cover, badge, status and
 * arrow images, and info and footer rows. Callers obtain it through inflate. The three-argument
 * overload adds the default binding component, and the four-argument one inflates the layout
 * resource via ViewDataBinding.inflateInternal. The protected constructor passes the plumbing to
 * ViewDataBinding and then stores each of the nineteen views in a final field. Every value shown,
 * such as progress, percent or rating text, is set by the caller on these fields.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.prinelix.toons.R;

public abstract class ProgressCardBinding2 extends ViewDataBinding {
  @NonNull
  public final ImageView imageIcon;

  @NonNull
  public final TextView titleText;

  /**
   * No progress value is set here; the caller updates it, within the bar's minimum and maximum.
   */
  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView percentText;

  @NonNull
  public final ImageView imageCover;

  @NonNull
  public final LinearLayout linearInfo;

  @NonNull
  public final TextView detailText;

  @NonNull
  public final ImageView imageBadge;

  @NonNull
  public final ConstraintLayout constraintRoot;

  @NonNull
  public final View viewDivider;

  @NonNull
  public final CardView cardContainer;

  @NonNull
  public final TextView ratingText;

  @NonNull
  public final ImageView imageStatus;

  @NonNull
  public final FrameLayout frameProgress;

  @NonNull
  public final TextView durationText;

  @NonNull
  public final LinearLayout linearFooter;

  @NonNull
  public final TextView footerText;

  /**
   * An AppCompatTextView, which is also a TextView, so it accepts the same text calls as the other
   * labels.
   */
  @NonNull
  public final AppCompatTextView actionText;

  @NonNull
  public final ImageView imageArrow;

  /**
   * Nineteen views follow the three ViewDataBinding arguments, in field order. Six are TextView
   * and five are ImageView, so two same-typed arguments can be swapped without a compile error
   * while wiring the wrong view. Keep the caller's order in step with this list.
   */
  protected ProgressCardBinding2(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imageIcon, TextView titleText, ProgressBar progressBar, TextView percentText,
      ImageView imageCover, LinearLayout linearInfo, TextView detailText, ImageView imageBadge,
      ConstraintLayout constraintRoot, View viewDivider, CardView cardContainer, TextView ratingText,
      ImageView imageStatus, FrameLayout frameProgress, TextView durationText,
      LinearLayout linearFooter, TextView footerText, AppCompatTextView actionText,
      ImageView imageArrow) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imageIcon = imageIcon;
    this.titleText = titleText;
    this.progressBar = progressBar;
    this.percentText = percentText;
    this.imageCover = imageCover;
    this.linearInfo = linearInfo;
    this.detailText = detailText;
    this.imageBadge = imageBadge;
    this.constraintRoot = constraintRoot;
    this.viewDivider = viewDivider;
    this.cardContainer = cardContainer;
    this.ratingText = ratingText;
    this.imageStatus = imageStatus;
    this.frameProgress = frameProgress;
    this.durationText = durationText;
    this.linearFooter = linearFooter;
    this.footerText = footerText;
    this.actionText = actionText;
    this.imageArrow = imageArrow;
  }

  /**
   * Uses the component DataBindingUtil holds as default, which is null unless the app has set one.
   */
  @NonNull
  public static ProgressCardBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ProgressCardBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root supplies layout parameters when non-null; the view is added to it only if attachToRoot
    // is true.
    return ViewDataBinding.<ProgressCardBinding2>inflateInternal(inflater, R.layout.D3, root, attachToRoot, component);
  }
}
