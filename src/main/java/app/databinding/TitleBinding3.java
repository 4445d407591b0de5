/*
 * Binds a layout with a single TextView to a final field. Its inflate factories always inflate the
 * layout without a parent, the short one adding the default binding component.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.prinelix.toons.R;

public abstract class TitleBinding3 extends ViewDataBinding {
  @NonNull
  public final TextView avatarText;

  protected TitleBinding3(Object _bindingComponent, View _root, int _localFieldCount,
      TextView avatarText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.avatarText = avatarText;
  }

  @NonNull
  public static TitleBinding3 inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Passes a null parent and attachToParent false, so the root has no LayoutParams until the
   * caller adds it somewhere.
   */
  @NonNull
  public static TitleBinding3 inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<TitleBinding3>inflateInternal(inflater, R.layout.b0, null, false, component);
  }
}
