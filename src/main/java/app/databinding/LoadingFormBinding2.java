/*
 * Binds an input form made of an icon, a LinearLayout, a LoadingButton, a FrameLayout container
 * and a TextInputEditText. Inflation always happens without a parent: the one-argument inflate
 * adds the default component, and the two-argument one calls ViewDataBinding.inflateInternal with
 * a null root and attach set to false.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.kusu.loadingbutton.LoadingButton;
import com.prinelix.toons.R;

public abstract class LoadingFormBinding2 extends ViewDataBinding {
  @NonNull
  public final ImageView imageIcon;

  @NonNull
  public final LinearLayout linearLayout;

  /**
   * The LoadingButton comes from a library; this binding only holds the reference, and any loading
   * state is set by the caller.
   */
  @NonNull
  public final LoadingButton loadingButton;

  @NonNull
  public final FrameLayout frameContainer;

  @NonNull
  public final TextInputEditText inputText;

  protected LoadingFormBinding2(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imageIcon, LinearLayout linearLayout, LoadingButton loadingButton,
      FrameLayout frameContainer, TextInputEditText inputText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imageIcon = imageIcon;
    this.linearLayout = linearLayout;
    this.loadingButton = loadingButton;
    this.frameContainer = frameContainer;
    this.inputText = inputText;
  }

  /**
   * With no parent parameter, the root's layout attributes apply only after the caller places the
   * view in a parent.
   */
  @NonNull
  public static LoadingFormBinding2 inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LoadingFormBinding2 inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<LoadingFormBinding2>inflateInternal(inflater, R.layout.c0, null, false, component);
  }
}
