/*
 * Holds typed references to the image view and text view of layout R.layout.Q6 and inflates that
 * layout through the data binding library. The library's concrete subclass passes the views to the
 * protected constructor.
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

public abstract class ArtLabelBinding extends ViewDataBinding {
  public final ImageView artImage;

  public final TextView labelText;

  protected ArtLabelBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView artImage, TextView labelText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.artImage = artImage;
    this.labelText = labelText;
  }

  /**
   * Uses the process-wide default binding component, which stays null unless
   * DataBindingUtil.setDefaultComponent was called.
   */
  @NonNull
  public static ArtLabelBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ArtLabelBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // The cast holds because inflateInternal returns the binding made for this layout id. With a
    // non-null root and attachToRoot true, the new view is also added to root.
    return (ArtLabelBinding) ViewDataBinding.inflateInternal(inflater, R.layout.Q6, root,
        attachToRoot, component);
  }
}
