/*
 * Exposes a profile layout: name, follower and bio text views, a circular avatar, a badge image
 * inside a frame, a constraint layout and a post list. Instances come from inflating the
 * circular_profile layout through the data binding base class, which builds a concrete subclass
 * and passes these views to the protected constructor.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.mikhaellopez.circularimageview.CircularImageView;
import com.prinelix.toons.R;

public abstract class CircularProfileBinding2 extends ViewDataBinding {
  @NonNull
  public final TextView nameText;

  @NonNull
  public final ConstraintLayout profileLayout;

  @NonNull
  public final TextView followerText;

  @NonNull
  public final FrameLayout badgeContainer;

  @NonNull
  public final ImageView badgeImage;

  @NonNull
  public final CircularImageView avatarImage;

  @NonNull
  public final TextView bioText;

  @NonNull
  public final RecyclerView postList;

  protected CircularProfileBinding2(Object _bindingComponent, View _root, int _localFieldCount,
      TextView nameText, ConstraintLayout profileLayout, TextView followerText,
      FrameLayout badgeContainer, ImageView badgeImage, CircularImageView avatarImage,
      TextView bioText, RecyclerView postList) {
    // Runs before the field assignments, as Java requires. Because the fields are final, every
    // view reference is set once and never changes.
    super(_bindingComponent, _root, _localFieldCount);
    this.nameText = nameText;
    this.profileLayout = profileLayout;
    this.followerText = followerText;
    this.badgeContainer = badgeContainer;
    this.badgeImage = badgeImage;
    this.avatarImage = avatarImage;
    this.bioText = bioText;
    this.postList = postList;
  }

  @NonNull
  public static CircularProfileBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The three-argument form supplies the default binding component, which may be null, and then
    // delegates.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static CircularProfileBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is false, root is used only to compute layout params, and the caller is
    // responsible for adding the returned root to a parent.
    return ViewDataBinding.<CircularProfileBinding2>inflateInternal(inflater, R.layout.circular_profile, root, attachToRoot, component);
  }
}
