/*
 * Holds typed references to nine views of the layout R.layout.H0: an AppBarLayout, a FrameLayout,
 * two Buttons, a LinearLayout, two plain Views, a TextView and a NestedScrollView. The protected
 * constructor stores each one once in a final field, filled by a concrete subclass from the
 * inflated layout. Callers create instances with inflate. The three-argument form passes
 * DataBindingUtil's default component on to the four-argument form, which inflates R.layout.H0
 * through inflateInternal.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.prinelix.toons.R;

public abstract class DetailScreenBinding2 extends ViewDataBinding {

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final FrameLayout headerFrame;

  @NonNull
  public final Button primaryButton;

  @NonNull
  public final Button secondaryButton;

  @NonNull
  public final LinearLayout actionRow;

  @NonNull
  public final View topDivider;

  @NonNull
  public final View bottomDivider;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final NestedScrollView scrollView;

  /**
   * topDivider and bottomDivider are typed as plain View, so only View methods are available
   * through them without a cast.
   */
  protected DetailScreenBinding2(Object _bindingComponent, View _root, int _localFieldCount,
      AppBarLayout appBar, FrameLayout headerFrame, Button primaryButton, Button secondaryButton,
      LinearLayout actionRow, View topDivider, View bottomDivider, TextView titleText,
      NestedScrollView scrollView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appBar = appBar;
    this.headerFrame = headerFrame;
    this.primaryButton = primaryButton;
    this.secondaryButton = secondaryButton;
    this.actionRow = actionRow;
    this.topDivider = topDivider;
    this.bottomDivider = bottomDivider;
    this.titleText = titleText;
    this.scrollView = scrollView;
  }

  @NonNull
  public static DetailScreenBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DetailScreenBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // With attachToParent false and a non-null parent, the root takes layout parameters from
    // parent but is not added to it, so the caller must add it.
    return ViewDataBinding.<DetailScreenBinding2>inflateInternal(inflater, R.layout.H0, parent, attachToParent, component);
  }
}
