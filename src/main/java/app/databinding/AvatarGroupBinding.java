/*
 * Exposes fifteen views of layout R.layout.x6 as public final fields and inflates that layout
 * through the data binding library. The views are three circular avatars plus text, icon, card and
 * frame views. A concrete subclass from the library supplies every view to the protected
 * constructor, which forwards the component, root and observed-field count to ViewDataBinding
 * before storing them. Callers read the fields after inflate returns, and the fields never change
 * for the life of the binding.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.mikhaellopez.circularimageview.CircularImageView;
import com.prinelix.toons.R;

public abstract class AvatarGroupBinding extends ViewDataBinding {
  public final FrameLayout frameContainer;

  /**
   * Typed as a plain View, so only View methods are reachable without a cast.
   */
  public final View overlay;

  public final CircularImageView firstAvatar;

  public final CircularImageView secondAvatar;

  public final CircularImageView thirdAvatar;

  public final TextView titleText;

  public final TextView subtitleText;

  public final TextView captionText;

  public final ImageView leftIcon;

  public final ImageView rightIcon;

  public final CardView leftCard;

  public final CardView rightCard;

  public final TextView bodyText;

  public final FrameLayout footerContainer;

  public final TextView footerText;

  /**
   * _localFieldCount lets ViewDataBinding size its listener slots for observed fields before any
   * view is stored.
   */
  protected AvatarGroupBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout frameContainer, View overlay, CircularImageView firstAvatar,
      CircularImageView secondAvatar, CircularImageView thirdAvatar, TextView titleText,
      TextView subtitleText, TextView captionText, ImageView leftIcon, ImageView rightIcon,
      CardView leftCard, CardView rightCard, TextView bodyText, FrameLayout footerContainer,
      TextView footerText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.frameContainer = frameContainer;
    this.overlay = overlay;
    this.firstAvatar = firstAvatar;
    this.secondAvatar = secondAvatar;
    this.thirdAvatar = thirdAvatar;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.captionText = captionText;
    this.leftIcon = leftIcon;
    this.rightIcon = rightIcon;
    this.leftCard = leftCard;
    this.rightCard = rightCard;
    this.bodyText = bodyText;
    this.footerContainer = footerContainer;
    this.footerText = footerText;
  }

  /**
   * Delegates with the process-wide default binding component, which is null unless one was
   * registered through DataBindingUtil.setDefaultComponent.
   */
  @NonNull
  public static AvatarGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static AvatarGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout and returns the binding created for it, which makes the
    // cast valid. If root is non-null, its LayoutParams are applied to the new view, and
    // attachToRoot decides whether the view is also added to root.
    return (AvatarGroupBinding) ViewDataBinding.inflateInternal(inflater, R.layout.x6, root,
        attachToRoot, component);
  }
}
