/*
 * Exposes the eight views of a profile item and inflates that layout into an optional parent
 * through the data-binding runtime. The views are a LinearLayout container, five text views, a
 * rounded image and a circular avatar. Code that fills a profile works on these final fields
 * directly, and they stay bound to the tree built with this instance.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.makeramen.roundedimageview.RoundedImageView;
import com.mikhaellopez.circularimageview.CircularImageView;
import com.prinelix.toons.R;

public abstract class ProfileItemBinding2 extends ViewDataBinding {
  @NonNull
  public final LinearLayout container;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final RoundedImageView image;

  @NonNull
  public final TextView followers;

  @NonNull
  public final TextView stories;

  @NonNull
  public final CircularImageView avatar;

  @NonNull
  public final TextView bio;

  /**
   * The argument order must match the field list. The five TextView parameters share a type, so
   * swapping two still compiles but attaches each field to the wrong view.
   */
  protected ProfileItemBinding2(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout container, TextView name, TextView subtitle, RoundedImageView image,
      TextView followers, TextView stories, CircularImageView avatar, TextView bio) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
    this.name = name;
    this.subtitle = subtitle;
    this.image = image;
    this.followers = followers;
    this.stories = stories;
    this.avatar = avatar;
    this.bio = bio;
  }

  @NonNull
  public static ProfileItemBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup container, boolean attachToParent) {
    return inflate(inflater, container, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ProfileItemBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup container, boolean attachToParent, @Nullable Object component) {
    // When attachToParent is true, the root is added to container at once. When it is false,
    // container only lends its layout params.
    return ViewDataBinding.<ProfileItemBinding2>inflateInternal(inflater, R.layout.j5, container, attachToParent, component);
  }
}
