/*
 * Gives typed access to an ImageView, a CardView and a LinearLayout from R.layout.z. The
 * references are final and set once by the protected constructor. Callers obtain an instance
 * through the static inflate methods, where the three-argument form forwards to the four-argument
 * one.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.prinelix.toons.R;

public abstract class CardItemBinding12 extends ViewDataBinding {
  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final LinearLayout containerLayout;

  /**
   * The superclass call must come first; it records the component, the root view and how many
   * observed local fields the binding tracks, before the three views are stored.
   */
  protected CardItemBinding12(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView iconImage, CardView cardView, LinearLayout containerLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.iconImage = iconImage;
    this.cardView = cardView;
    this.containerLayout = containerLayout;
  }

  @NonNull
  public static CardItemBinding12 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies DataBindingUtil's default component, which is null unless one was set, so both
    // forms end in the same inflateInternal call.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static CardItemBinding12 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The cast throws ClassCastException unless R.layout.z maps to a subclass of
    // CardItemBinding12.
    return (CardItemBinding12) ViewDataBinding.inflateInternal(inflater, R.layout.z, root, attachToRoot, component);
  }
}
