/*
 * Holds a ProgressBar and an AppCompatImageView for a loading layout. Having no inflate method, it
 * is constructed only by a subclass that locates both views.
 */
package app.databinding;

import android.view.View;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

public abstract class LoaderBinding extends ViewDataBinding {
  public final ProgressBar progressBar;

  public final AppCompatImageView iconImage;

  protected LoaderBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ProgressBar progressBar, AppCompatImageView iconImage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.progressBar = progressBar;
    this.iconImage = iconImage;
  }
}
