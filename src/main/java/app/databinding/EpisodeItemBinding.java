/*
 * Exposes an episode row's icon, thumbnail and tier-badge images, its caption, title and
 * episode-label texts, a divider, and three FrameLayout containers. inflate passes
 * R.layout.episode_item to ViewDataBinding.inflateInternal and casts the result, so a row can be
 * inflated against a list parent without being attached to it.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.prinelix.toons.R;

public abstract class EpisodeItemBinding extends ViewDataBinding {
   public final FrameLayout badgeContainer;
   public final TextView captionText;
   public final FrameLayout dateContainer;
   public final View divider;
   public final TextView episodeLabel;
   public final ImageView iconImage;
   public final FrameLayout overlayContainer;
   public final LinearLayout rootLayout;
   public final ImageView thumbnailImage;
   public final ImageView tierBadge;
   public final TextView titleText;

   /**
    * The constructor takes three ImageViews, three FrameLayouts and three TextViews. Swapping two
    * arguments of the same type still compiles but binds the wrong view, so follow this parameter
    * order rather than the field order.
    */
   protected EpisodeItemBinding(Object bindingComponent, View root, int localFieldCount, LinearLayout rootLayout, ImageView iconImage, FrameLayout badgeContainer, FrameLayout dateContainer, View divider, FrameLayout overlayContainer, ImageView tierBadge, ImageView thumbnailImage, TextView captionText, TextView titleText, TextView episodeLabel) {
      super(bindingComponent, root, localFieldCount);
      this.rootLayout = rootLayout;
      this.iconImage = iconImage;
      this.badgeContainer = badgeContainer;
      this.dateContainer = dateContainer;
      this.divider = divider;
      this.overlayContainer = overlayContainer;
      this.tierBadge = tierBadge;
      this.thumbnailImage = thumbnailImage;
      this.captionText = captionText;
      this.titleText = titleText;
      this.episodeLabel = episodeLabel;
   }

   /**
    * Uses DataBindingUtil's default binding component. Pass false for attachToParent when a
    * RecyclerView adapter adds the row itself.
    */
   public static EpisodeItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
      return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
   }

   public static EpisodeItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent, Object bindingComponent) {
      return (EpisodeItemBinding)ViewDataBinding.inflateInternal(inflater, R.layout.episode_item, parent, attachToParent, bindingComponent);
   }
}
