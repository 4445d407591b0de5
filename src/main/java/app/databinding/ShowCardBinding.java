/*
 * Binds a CardView holding two AppCompatImageViews and two text views. It is inflated from
 * R.layout.show_card through ViewDataBinding.inflateInternal and cast to this type.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.prinelix.toons.R;

public abstract class ShowCardBinding extends ViewDataBinding {
   public final AppCompatImageView accentImage;
   public final CardView containerCard;
   public final TextView primaryText;
   public final TextView secondaryText;
   public final AppCompatImageView thumbnailImage;

   /**
    * accentImage comes before thumbnailImage, and primaryText before secondaryText. Each pair
    * shares a type, so swapped arguments compile but bind the wrong view.
    */
   protected ShowCardBinding(Object bindingComponent, View root, int localFieldCount, AppCompatImageView accentImage, AppCompatImageView thumbnailImage, CardView containerCard, TextView primaryText, TextView secondaryText) {
      super(bindingComponent, root, localFieldCount);
      this.accentImage = accentImage;
      this.thumbnailImage = thumbnailImage;
      this.containerCard = containerCard;
      this.primaryText = primaryText;
      this.secondaryText = secondaryText;
   }

   /**
    * Uses DataBindingUtil's default binding component. Pass attachToParent false when the parent,
    * such as a RecyclerView, adds the card itself.
    */
   public static ShowCardBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
      return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
   }

   public static ShowCardBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent, Object bindingComponent) {
      return (ShowCardBinding)ViewDataBinding.inflateInternal(inflater, R.layout.show_card, parent, attachToParent, bindingComponent);
   }
}
