/*
 * Holds typed references to the eleven views of a row layout, including two divider views and a
 * CircularImageView avatar, assigned once in the constructor. Its inflate methods take no parent.
 * The one-argument form adds DataBindingUtil's default component, and the two-argument form calls
 * ViewDataBinding.inflateInternal with a null parent and attachToRoot false, then casts the
 * result.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.mikhaellopez.circularimageview.CircularImageView;
import com.prinelix.toons.R;

public abstract class ChatRowBinding extends ViewDataBinding {
  @NonNull
  public final View topDivider;

  @NonNull
  public final View bottomDivider;

  @NonNull
  public final LinearLayout rowLayout;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final CircularImageView avatarImage;

  @NonNull
  public final TextView timeText;

  @NonNull
  public final ImageView badgeImage;

  @NonNull
  public final TextView countText;

  /**
   * Arguments are assigned to the same-named fields in order, so callers must pass the views in
   * this parameter order.
   */
  protected ChatRowBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View topDivider, View bottomDivider, LinearLayout rowLayout, CardView cardView,
      ImageView iconImage, TextView titleText, TextView subtitleText,
      CircularImageView avatarImage, TextView timeText, ImageView badgeImage, TextView countText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.topDivider = topDivider;
    this.bottomDivider = bottomDivider;
    this.rowLayout = rowLayout;
    this.cardView = cardView;
    this.iconImage = iconImage;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.avatarImage = avatarImage;
    this.timeText = timeText;
    this.badgeImage = badgeImage;
    this.countText = countText;
  }

  @NonNull
  public static ChatRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * With a null parent the row comes back unattached. The root's layout attributes are ignored,
   * because LayoutInflater has no parent to build layout parameters from, and the caller must
   * attach the view itself.
   */
  @NonNull
  public static ChatRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (ChatRowBinding)ViewDataBinding.inflateInternal(inflater, R.layout.F7, null, false, component);
  }
}
