/*
 * Pairs a TextView and an ImageView from R.layout.i1 in one binding. The protected constructor
 * stores both, and the two static inflate methods return an instance, with the shorter form
 * supplying DataBindingUtil's default component.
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

public abstract class LabelImageBinding extends ViewDataBinding {
  @NonNull
  public final TextView labelText;

  @NonNull
  public final ImageView iconImage;

  /**
   * The two parameters have different types, so the compiler rejects a swapped argument order
   * here.
   */
  protected LabelImageBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView labelText, ImageView iconImage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.labelText = labelText;
    this.iconImage = iconImage;
  }

  @NonNull
  public static LabelImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards with the default component, which may be null if none was set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LabelImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true and root is non-null, the inflated view becomes a child of root.
    // The cast throws ClassCastException unless R.layout.i1 maps to a LabelImageBinding subclass.
    return (LabelImageBinding) ViewDataBinding.inflateInternal(inflater, R.layout.i1, root, attachToRoot, component);
  }
}
