/*
 * Wraps a card layout: the name, subtitle and time texts, the cover image, the play icon and the
 * CardView itself are held as final fields. Instances come from the inflate methods. The shorter
 * overload supplies the default binding component, and the longer one has the data binding library
 * inflate the layout and return the matching binding.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.prinelix.toons.R;

public abstract class CardItemBinding7 extends ViewDataBinding {
  @NonNull
  public final TextView nameText;

  @NonNull
  public final ImageView coverImage;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView timeText;

  @NonNull
  public final ImageView playIcon;

  /**
   * Three TextView parameters appear in this list, so reordering nameText, subtitleText and
   * timeText still compiles but stores each text view in the wrong field.
   */
  protected CardItemBinding7(Object _bindingComponent, View _root, int _localFieldCount,
      TextView nameText, ImageView coverImage, CardView cardView, TextView subtitleText,
      TextView timeText, ImageView playIcon) {
    super(_bindingComponent, _root, _localFieldCount);
    this.nameText = nameText;
    this.coverImage = coverImage;
    this.cardView = cardView;
    this.subtitleText = subtitleText;
    this.timeText = timeText;
    this.playIcon = playIcon;
  }

  @NonNull
  public static CardItemBinding7 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static CardItemBinding7 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<CardItemBinding7>inflateInternal(inflater, R.layout.P4, root, attachToRoot, component);
  }
}
