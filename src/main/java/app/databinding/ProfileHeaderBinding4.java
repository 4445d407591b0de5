/*
 * Holds typed references to ten views of a profile header, including a RoundedImageView avatar and
 * an action Button, each stored once by the constructor in a final field marked @NonNull. The
 * class declares no inflate methods, so instances come only from a subclass calling this protected
 * constructor with views in parameter order.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.makeramen.roundedimageview.RoundedImageView;

public abstract class ProfileHeaderBinding4 extends ViewDataBinding {
  @NonNull
  public final LinearLayout headerLayout;

  @NonNull
  public final RoundedImageView avatarImage;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final LinearLayout footerLayout;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final Button actionButton;

  @NonNull
  public final TextView detailText;

  @NonNull
  public final TextView timeText;

  @NonNull
  public final TextView statusText;

  @NonNull
  public final ImageView badgeImage;

  /**
   * _localFieldCount is handed to ViewDataBinding unchanged. Arguments of the same type, such as
   * the three LinearLayouts, must stay in order or the fields get the wrong views.
   */
  protected ProfileHeaderBinding4(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout headerLayout, RoundedImageView avatarImage, LinearLayout contentLayout,
      LinearLayout footerLayout, TextView nameText, Button actionButton, TextView detailText,
      TextView timeText, TextView statusText, ImageView badgeImage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.headerLayout = headerLayout;
    this.avatarImage = avatarImage;
    this.contentLayout = contentLayout;
    this.footerLayout = footerLayout;
    this.nameText = nameText;
    this.actionButton = actionButton;
    this.detailText = detailText;
    this.timeText = timeText;
    this.statusText = statusText;
    this.badgeImage = badgeImage;
  }
}
