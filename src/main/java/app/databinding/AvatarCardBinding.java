/*
 * Holds the views of one card layout as public final fields, including three CircularImageViews,
 * and inflates that layout. Both inflate overloads end in inflateInternal with one fixed layout
 * resource; the three-argument form only fills in the default binding component. The class is
 * abstract, so the object inflateInternal returns is an instance of a subclass that passes each
 * view to the protected constructor.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.mikhaellopez.circularimageview.CircularImageView;

public abstract class AvatarCardBinding extends ViewDataBinding {
  public final TextView subtitleText;

  public final CardView cardContainer;

  public final FrameLayout frameContainer;

  public final View dividerView;

  public final CircularImageView secondAvatar;

  public final TextView nameText;

  public final CircularImageView thirdAvatar;

  public final TextView titleText;

  public final FrameLayout overlayFrame;

  /**
   * Views are matched to parameters only by position and type, and the parameter order differs
   * from the field order. A caller that swaps two TextViews, such as nameText and titleText, still
   * compiles but fills the wrong fields.
   */
  protected AvatarCardBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout frameContainer, View dividerView, CircularImageView secondAvatar,
      CircularImageView thirdAvatar, CircularImageView firstAvatar, TextView nameText,
      TextView titleText, TextView subtitleText, ImageView iconImage, CardView cardContainer,
      TextView countText, FrameLayout overlayFrame, TextView badgeText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.frameContainer = frameContainer;
    this.dividerView = dividerView;
    this.secondAvatar = secondAvatar;
    this.nameText = nameText;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.iconImage = iconImage;
    this.cardContainer = cardContainer;
    this.badgeText = badgeText;
    this.overlayFrame = overlayFrame;
    this.countText = countText;
    this.firstAvatar = firstAvatar;
    this.thirdAvatar = thirdAvatar;
  }

  public final ImageView iconImage;

  public final TextView badgeText;

  public final TextView countText;

  public final CircularImageView firstAvatar;

  public static AvatarCardBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * With attachToRoot true, the inflated layout is added to root. With false, root only supplies
   * layout parameters and the caller must add the view itself.
   */
  public static AvatarCardBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot, Object component) {
    return ViewDataBinding.<AvatarCardBinding>inflateInternal(inflater, com.prinelix.toons.R.layout.y6, root, attachToRoot, component);
  }
}
