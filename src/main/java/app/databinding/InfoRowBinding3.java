/*
 * Holds an ImageView and three TextViews from R.layout.k2 as final fields set by the protected
 * constructor. Callers obtain an instance through either static inflate method, and the
 * three-argument form forwards to the four-argument one with DataBindingUtil's default component.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.prinelix.toons.R;

public abstract class InfoRowBinding3 extends ViewDataBinding {
  @NonNull
  public final ImageView thumbImage;

  @NonNull
  public final TextView topText;

  @NonNull
  public final TextView middleText;

  @NonNull
  public final TextView bottomText;

  /**
   * topText, middleText and bottomText share a type and are assigned by position, so passing them
   * out of order compiles but shows each text in the wrong place.
   */
  protected InfoRowBinding3(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView thumbImage, TextView topText, TextView middleText, TextView bottomText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.thumbImage = thumbImage;
    this.topText = topText;
    this.middleText = middleText;
    this.bottomText = bottomText;
  }

  @NonNull
  public static InfoRowBinding3 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The default component may be null, in which case the call behaves as if no component were
    // supplied.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static InfoRowBinding3 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // A non-null root with attachToRoot true gets the inflated view added as a child. The cast
    // succeeds only for a binding type derived from InfoRowBinding3.
    return (InfoRowBinding3) ViewDataBinding.inflateInternal(inflater, R.layout.k2, root, attachToRoot, component);
  }
}
