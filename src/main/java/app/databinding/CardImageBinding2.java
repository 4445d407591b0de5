/*
 * Gives typed access to a CardView and two ImageViews of the layout R.layout.d2, stored once in
 * final fields by the protected constructor. The three-argument inflate substitutes
 * DataBindingUtil's default component and delegates to the four-argument inflate, which calls
 * inflateInternal with R.layout.d2.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.prinelix.toons.R;

public abstract class CardImageBinding2 extends ViewDataBinding {

  @NonNull
  public final CardView cardView;

  @NonNull
  public final ImageView thumbImage;

  @NonNull
  public final ImageView badgeImage;

  protected CardImageBinding2(Object _bindingComponent, View _root, int _localFieldCount,
      CardView cardView, ImageView thumbImage, ImageView badgeImage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cardView = cardView;
    this.thumbImage = thumbImage;
    this.badgeImage = badgeImage;
  }

  @NonNull
  public static CardImageBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static CardImageBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // The result is typed as CardImageBinding2, so the binding created for R.layout.d2 has to be a
    // subclass of this class for the cast to hold.
    return ViewDataBinding.<CardImageBinding2>inflateInternal(inflater, R.layout.d2, parent, attachToParent, component);
  }
}
