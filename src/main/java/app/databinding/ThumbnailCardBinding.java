/*
 * Binds a CardView, a FrameLayout and a thumbnail ImageView. They are inflated from
 * R.layout.thumbnail_card via ViewDataBinding.inflateInternal and cast to this type.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.prinelix.toons.R;

public abstract class ThumbnailCardBinding extends ViewDataBinding {
   public final CardView cardView;
   public final FrameLayout innerFrame;
   public final ImageView thumbnailImageView;

   /**
    * The image comes first in the parameters, unlike the field order. CardView is itself a
    * FrameLayout, so a card passed as innerFrame would still compile.
    */
   protected ThumbnailCardBinding(Object bindingComponent, View root, int localFieldCount, ImageView thumbnailImageView, CardView cardView, FrameLayout innerFrame) {
      super(bindingComponent, root, localFieldCount);
      this.thumbnailImageView = thumbnailImageView;
      this.cardView = cardView;
      this.innerFrame = innerFrame;
   }

   /**
    * Uses DataBindingUtil's default binding component. Setting attachToParent to true adds the
    * root to parent immediately.
    */
   public static ThumbnailCardBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
      return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
   }

   public static ThumbnailCardBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent, Object bindingComponent) {
      return (ThumbnailCardBinding)ViewDataBinding.inflateInternal(inflater, R.layout.thumbnail_card, parent, attachToParent, bindingComponent);
   }
}
