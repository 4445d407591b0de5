/*
 * Declares the abstract binding for a thumbnail card layout, which exposes eleven views as final
 * public fields. A concrete subclass supplies the views through the protected constructor. The two
 * static inflate methods inflate the layout and return that subclass typed as this class.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.prinelix.toons.R;

public abstract class ThumbnailCardBinding2 extends ViewDataBinding {
   /**
    * These fields are assigned once in the constructor and never reassigned, so callers reach the
    * views directly without repeated lookups.
    */
   public final ImageView badgeImage;
   public final CardView cardContainer;
   public final TextView durationText;
   public final FrameLayout frameContainer;
   public final ImageView iconImage;
   public final ImageView overlayImage;
   public final ProgressBar progressBar;
   public final ImageView playImage;
   public final TextView subtitleText;
   public final ImageView thumbnailImage;
   public final TextView titleText;

   /**
    * The parameter order differs from the field declaration order. Subclasses must pass the views
    * in this exact order, because fields of the same type, such as the five ImageViews, would
    * otherwise swap silently.
    */
   protected ThumbnailCardBinding2(Object _bindingComponent, View _root, int _localFieldCount, ImageView badgeImage, TextView durationText, CardView cardContainer, ImageView iconImage, ProgressBar progressBar, ImageView overlayImage, FrameLayout frameContainer, ImageView playImage, TextView subtitleText, TextView titleText, ImageView thumbnailImage) {
      super(_bindingComponent, _root, _localFieldCount);
      this.badgeImage = badgeImage;
      this.durationText = durationText;
      this.cardContainer = cardContainer;
      this.iconImage = iconImage;
      this.progressBar = progressBar;
      this.overlayImage = overlayImage;
      this.frameContainer = frameContainer;
      this.playImage = playImage;
      this.subtitleText = subtitleText;
      this.titleText = titleText;
      this.thumbnailImage = thumbnailImage;
   }

   public static ThumbnailCardBinding2 inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
      // Uses the default component from DataBindingUtil, so callers without their own component
      // get the library's process-wide setting.
      return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
   }

   public static ThumbnailCardBinding2 inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
      // inflateInternal inflates the layout and creates its binding. The cast assumes the binding
      // for this layout extends ThumbnailCardBinding2. As with LayoutInflater, attachToRoot
      // decides whether the inflated view is added to the parent or only uses it for layout
      // parameters.
      return (ThumbnailCardBinding2)inflateInternal(inflater, R.layout.S5, root, attachToRoot, component);
   }
}
