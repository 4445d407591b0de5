/*
 * Gives typed access to a CardView, a ConstraintLayout and a SliderView of the layout R.layout.T2,
 * kept in final fields set once by the protected constructor. The three-argument inflate adds
 * DataBindingUtil's default component and delegates to the four-argument inflate, which inflates
 * R.layout.T2 through inflateInternal.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.prinelix.toons.R;
import com.smarteist.autoimageslider.SliderView;

public abstract class SliderCardBinding extends ViewDataBinding {

  @NonNull
  public final CardView cardView;

  @NonNull
  public final ConstraintLayout contentLayout;

  /**
   * The field is typed as the slider library's SliderView, so that class's own methods are
   * available on it without a cast.
   */
  @NonNull
  public final SliderView sliderView;

  protected SliderCardBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CardView cardView, ConstraintLayout contentLayout, SliderView sliderView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cardView = cardView;
    this.contentLayout = contentLayout;
    this.sliderView = sliderView;
  }

  @NonNull
  public static SliderCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static SliderCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // When parent is null, no attachment happens whatever attachToParent says; otherwise false
    // only borrows parent's layout parameters.
    return ViewDataBinding.<SliderCardBinding>inflateInternal(inflater, R.layout.T2, parent, attachToParent, component);
  }
}
