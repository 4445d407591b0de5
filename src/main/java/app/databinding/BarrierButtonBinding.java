/*
 * Gives typed access to the views of one layout: two dividers, a constraint barrier, two
 * ConstraintLayout containers, two buttons, two icons and two labels. Both inflate overloads end
 * in ViewDataBinding.inflateInternal, which inflates R.layout.s0 and passes the views to a
 * concrete subclass through the protected constructor. That constructor sets each final field
 * once.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.prinelix.toons.R;

public abstract class BarrierButtonBinding extends ViewDataBinding {
  @NonNull
  public final View topDivider;

  @NonNull
  public final View bottomDivider;

  @NonNull
  public final Barrier barrier;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final AppCompatButton primaryButton;

  @NonNull
  public final ImageView leftIcon;

  @NonNull
  public final ImageView rightIcon;

  @NonNull
  public final ConstraintLayout contentLayout2;

  @NonNull
  public final AppCompatButton secondaryButton;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView titleText;

  /**
   * Fields are filled by position, so a subclass must pass views in this exact order. Swapping two
   * arguments of the same type, such as the two buttons, still compiles but binds the wrong view.
   */
  protected BarrierButtonBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View topDivider, View bottomDivider, Barrier barrier, ConstraintLayout contentLayout,
      AppCompatButton primaryButton, ImageView leftIcon, ImageView rightIcon,
      ConstraintLayout contentLayout2, AppCompatButton secondaryButton, TextView subtitleText,
      TextView titleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.topDivider = topDivider;
    this.bottomDivider = bottomDivider;
    this.barrier = barrier;
    this.contentLayout = contentLayout;
    this.primaryButton = primaryButton;
    this.leftIcon = leftIcon;
    this.rightIcon = rightIcon;
    this.contentLayout2 = contentLayout2;
    this.secondaryButton = secondaryButton;
    this.subtitleText = subtitleText;
    this.titleText = titleText;
  }

  @NonNull
  public static BarrierButtonBinding inflate(@NonNull final LayoutInflater inflater) {
    // Falls back to whatever default component DataBindingUtil holds, which may be null.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static BarrierButtonBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final Object component) {
    // A null parent with attachToRoot false leaves the root detached and ignores the layout
    // parameters declared on its XML root, so the caller must add it to a hierarchy.
    return ViewDataBinding.<BarrierButtonBinding>inflateInternal(inflater, R.layout.s0, null, false, component);
  }
}
