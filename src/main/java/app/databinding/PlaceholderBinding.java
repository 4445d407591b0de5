package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.prinelix.toons.R;

/**
 * Exposes one view from layout R.layout.s2. It is typed only as View, so callers get no subclass
 * methods without a cast.
 */
public abstract class PlaceholderBinding extends ViewDataBinding {

  @NonNull
  public final View placeholderView;

  protected PlaceholderBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View placeholderView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.placeholderView = placeholderView;
  }

  @NonNull
  public static PlaceholderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static PlaceholderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // parent supplies layout params. When attachToParent is true, the root is also added to it.
    return ViewDataBinding.<PlaceholderBinding>inflateInternal(inflater, R.layout.s2, parent, attachToParent, component);
  }
}
