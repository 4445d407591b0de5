/*
 * Exposes a separator view and value, label and count texts of one layout as final fields.
 * Instances come from two inflate overloads that end in the data binding library's
 * inflateInternal; the shorter one adds the default binding component.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.prinelix.toons.R;

public abstract class StatsBinding extends ViewDataBinding {
  @NonNull
  public final View separator;

  @NonNull
  public final TextView valueText;

  @NonNull
  public final TextView labelText;

  @NonNull
  public final TextView countText;

  /**
   * valueText, labelText and countText share the TextView type, so their order must match the
   * assignments below or texts land in the wrong fields.
   */
  protected StatsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View separator, TextView valueText, TextView labelText, TextView countText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.separator = separator;
    this.valueText = valueText;
    this.labelText = labelText;
    this.countText = countText;
  }

  @NonNull
  public static StatsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static StatsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<StatsBinding>inflateInternal(inflater, R.layout.C4, root, attachToRoot, component);
  }
}
