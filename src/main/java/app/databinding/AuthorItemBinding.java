/*
 * Holds final references to the sixteen views of layout i5, including a circular avatar, several
 * images, five text views, a progress bar, a card and a menu icon, so callers can reach them
 * without looking them up. The abstract class only stores what a subclass constructor passes in.
 * Both static inflate methods end in ViewDataBinding.inflateInternal, which inflates i5 and
 * returns its binding. The three-argument form first supplies DataBindingUtil's default component.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.makeramen.roundedimageview.RoundedImageView;
import com.mikhaellopez.circularimageview.CircularImageView;
import com.prinelix.toons.R;

public abstract class AuthorItemBinding extends ViewDataBinding {
  public final CircularImageView avatar;

  public final RelativeLayout row;

  public final ImageView icon;

  public final ImageView cover;

  public final TextView title;

  public final TextView subtitle;

  public final View divider;

  public final ProgressBar progress;

  public final RoundedImageView roundedImage;

  public final TextView label;

  public final FrameLayout thumbnailContainer;

  public final ImageView playIcon;

  public final CardView card;

  public final TextView author;

  public final TextView info;

  public final ImageView menu;

  protected AuthorItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CircularImageView avatar, RelativeLayout row, ImageView icon, ImageView cover,
      TextView title, TextView subtitle, View divider, ProgressBar progress,
      RoundedImageView roundedImage, TextView label, FrameLayout thumbnailContainer,
      ImageView playIcon, CardView card, TextView author, TextView info, ImageView menu) {
    // The superclass keeps the component and root view and sizes its table of observed fields from
    // _localFieldCount. Each view below is then assigned once, because every field is final.
    super(_bindingComponent, _root, _localFieldCount);
    this.avatar = avatar;
    this.row = row;
    this.icon = icon;
    this.cover = cover;
    this.title = title;
    this.subtitle = subtitle;
    this.divider = divider;
    this.progress = progress;
    this.roundedImage = roundedImage;
    this.label = label;
    this.thumbnailContainer = thumbnailContainer;
    this.playIcon = playIcon;
    this.card = card;
    this.author = author;
    this.info = info;
    this.menu = menu;
  }

  @NonNull
  public static AuthorItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // getDefaultComponent returns whatever component was last installed with
    // DataBindingUtil.setDefaultComponent, and that may be null.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static AuthorItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent,
      @Nullable Object component) {
    // The cast holds only while i5 is mapped to this class or a subclass. With attachToParent true
    // and a non-null parent, the root is added to that parent; with false, the parent only
    // supplies layout parameters.
    return (AuthorItemBinding)ViewDataBinding.inflateInternal(inflater, R.layout.i5, parent, attachToParent, component);
  }
}
