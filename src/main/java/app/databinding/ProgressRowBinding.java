/*
 * Binds a progress row made of a progress bar, a status text and a status icon for the
 * progress_row layout. Instances are built by the inflate overloads; the three-argument one adds
 * the default binding component.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.prinelix.toons.R;

public abstract class ProgressRowBinding extends ViewDataBinding {
  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView statusText;

  @NonNull
  public final AppCompatImageView statusIcon;

  protected ProgressRowBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ProgressBar progressBar, TextView statusText, AppCompatImageView statusIcon) {
    // Runs before any field is set; the local field count is passed straight through to the base
    // class.
    super(_bindingComponent, _root, _localFieldCount);
    this.progressBar = progressBar;
    this.statusText = statusText;
    this.statusIcon = statusIcon;
  }

  @NonNull
  public static ProgressRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The default component from DataBindingUtil is null unless one was installed, and it is
    // passed on as is.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ProgressRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // If attachToRoot is false, root only provides layout params, so the returned root still has
    // to be added to a parent by the caller.
    return ViewDataBinding.<ProgressRowBinding>inflateInternal(inflater, R.layout.progress_row, root, attachToRoot, component);
  }
}
