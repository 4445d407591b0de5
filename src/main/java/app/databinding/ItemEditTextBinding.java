/*
 * Binds a layout containing a text input, a button, a progress bar, a scroll view, a frame and
 * several image and text views, each held in a final field. The three-argument inflate adds the
 * default binding component, and the four-argument one inflates a fixed layout resource through
 * inflateInternal. Both therefore return an object whose fields are already set.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.prinelix.toons.R;

public abstract class ItemEditTextBinding extends ViewDataBinding {
  @NonNull
  public final EditText input;

  @NonNull
  public final ImageView image;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final Button button;

  @NonNull
  public final AppCompatImageView closeIcon;

  @NonNull
  public final FrameLayout frame;

  @NonNull
  public final TextView hintText;

  @NonNull
  public final ScrollView scroll;

  @NonNull
  public final ProgressBar progress;

  /**
   * Arguments follow field order. titleText, subtitleText and hintText are all TextViews, so their
   * positions must match the field order exactly for each name to point at the right view.
   */
  protected ItemEditTextBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText input, ImageView image, TextView titleText, TextView subtitleText, Button button,
      AppCompatImageView closeIcon, FrameLayout frame, TextView hintText, ScrollView scroll,
      ProgressBar progress) {
    super(_bindingComponent, _root, _localFieldCount);
    this.input = input;
    this.image = image;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.button = button;
    this.closeIcon = closeIcon;
    this.frame = frame;
    this.hintText = hintText;
    this.scroll = scroll;
    this.progress = progress;
  }

  /**
   * With a null root, attachToRoot has no effect, and the view is returned without a parent.
   */
  @NonNull
  public static ItemEditTextBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup root, final boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  public static ItemEditTextBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup root, final boolean attachToRoot, @Nullable final Object component
  ) {
    return ViewDataBinding.<ItemEditTextBinding>inflateInternal(inflater, R.layout.T1, root, attachToRoot, component);
  }
}
