/*
 * Gives typed access to a Button, two TextViews and a CircularImageView from the layout
 * R.layout.p1, each kept in a final field set once by the protected constructor. Callers go
 * through inflate. The three-argument form adds DataBindingUtil's default component, and the
 * four-argument form inflates R.layout.p1 through inflateInternal, attaching the root to parent
 * only when attachToParent is true.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.mikhaellopez.circularimageview.CircularImageView;
import com.prinelix.toons.R;

public abstract class ProfileHeaderBinding2 extends ViewDataBinding {

  @NonNull
  public final Button followButton;

  @NonNull
  public final TextView nameText;

  /**
   * The field is typed as the library's CircularImageView, so that class's own methods are
   * available on it without a cast.
   */
  @NonNull
  public final CircularImageView avatarImage;

  @NonNull
  public final TextView bioText;

  protected ProfileHeaderBinding2(Object _bindingComponent, View _root, int _localFieldCount,
      Button followButton, TextView nameText, CircularImageView avatarImage, TextView bioText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.followButton = followButton;
    this.nameText = nameText;
    this.avatarImage = avatarImage;
    this.bioText = bioText;
  }

  @NonNull
  public static ProfileHeaderBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ProfileHeaderBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // When parent is null, no attachment happens whatever attachToParent says.
    return ViewDataBinding.<ProfileHeaderBinding2>inflateInternal(inflater, R.layout.p1, parent, attachToParent, component);
  }
}
