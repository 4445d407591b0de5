/*
 * Keeps six final references from R.layout.X1: three TextViews, two ImageViews and a plain View.
 * The protected constructor sets them once, and either static inflate method, with or without an
 * explicit DataBindingComponent, returns an instance.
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

public abstract class DetailItemBinding extends ViewDataBinding {
  @NonNull
  public final TextView firstText;

  @NonNull
  public final TextView secondText;

  /**
   * Typed only as View, so callers get just the methods that every View has.
   */
  @NonNull
  public final View separator;

  @NonNull
  public final TextView thirdText;

  @NonNull
  public final ImageView leftIcon;

  @NonNull
  public final ImageView rightIcon;

  /**
   * Fields are filled by position. firstText, secondText and thirdText share a type, as do
   * leftIcon and rightIcon, so an argument swapped inside either group compiles and silently binds
   * the wrong view.
   */
  protected DetailItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView firstText, TextView secondText, View separator, TextView thirdText,
      ImageView leftIcon, ImageView rightIcon) {
    super(_bindingComponent, _root, _localFieldCount);
    this.firstText = firstText;
    this.secondText = secondText;
    this.separator = separator;
    this.thirdText = thirdText;
    this.leftIcon = leftIcon;
    this.rightIcon = rightIcon;
  }

  @NonNull
  public static DetailItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DetailItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // The three-argument overload ends here too. The cast succeeds only when R.layout.X1 maps to a
    // DetailItemBinding subclass.
    return (DetailItemBinding) ViewDataBinding.inflateInternal(inflater, R.layout.X1, root, attachToRoot, component);
  }
}
