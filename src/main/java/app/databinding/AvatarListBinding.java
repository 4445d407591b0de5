/*
 * Holds final references to the views of one layout: a RoundedImageView, four LinearLayout rows,
 * five TextViews, a Button and two ImageViews. The class is abstract and declares no inflate
 * method, so an instance can only come from a concrete subclass that finds these views and hands
 * them to the protected constructor. Callers then read the public fields instead of looking views
 * up by id.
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

public abstract class AvatarListBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final RoundedImageView ivAvatar;

  @NonNull
  public final LinearLayout topRow;

  @NonNull
  public final LinearLayout rowRow;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final LinearLayout bottomRow;

  @NonNull
  public final Button btnFollow;

  @NonNull
  public final TextView tvValue;

  @NonNull
  public final TextView tvLabel;

  @NonNull
  public final ImageView ivBadge;

  @NonNull
  public final TextView tvMeta;

  @NonNull
  public final ImageView ivCoin;

  @NonNull
  public final TextView tvCoins;

  /**
   * Passes the binding component, root view and count of observed local fields to ViewDataBinding
   * first, as Java requires of super calls. It then stores each view once; the fields are final,
   * so they can never be replaced.
   */
  protected AvatarListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout root, RoundedImageView ivAvatar, LinearLayout topRow, LinearLayout rowRow,
      TextView tvTitle, LinearLayout bottomRow, Button btnFollow, TextView tvValue, TextView tvLabel,
      ImageView ivBadge, TextView tvMeta, ImageView ivCoin, TextView tvCoins) {
    super(_bindingComponent, _root, _localFieldCount);
    this.root = root;
    this.ivAvatar = ivAvatar;
    this.topRow = topRow;
    this.rowRow = rowRow;
    this.tvTitle = tvTitle;
    this.bottomRow = bottomRow;
    this.btnFollow = btnFollow;
    this.tvValue = tvValue;
    this.tvLabel = tvLabel;
    this.ivBadge = ivBadge;
    this.tvMeta = tvMeta;
    this.ivCoin = ivCoin;
    this.tvCoins = tvCoins;
  }
}
