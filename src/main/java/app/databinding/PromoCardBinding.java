/*
 * Binds a card with an image, an action button and four text views. It is inflated from
 * R.layout.promo_card by ViewDataBinding.inflateInternal and cast to this type.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.prinelix.toons.R;

public abstract class PromoCardBinding extends ViewDataBinding {
   public final Button actionButton;
   public final ConstraintLayout cardRoot;
   public final ImageView imageView;
   public final TextView metaText;
   public final TextView primaryText;
   public final TextView secondaryText;
   public final TextView statusText;

   /**
    * The four TextViews arrive as primary, secondary, meta, then status. A subclass that reorders
    * them still compiles but puts text in the wrong places.
    */
   protected PromoCardBinding(Object bindingComponent, View root, int localFieldCount, Button actionButton, ConstraintLayout cardRoot, ImageView imageView, TextView primaryText, TextView secondaryText, TextView metaText, TextView statusText) {
      super(bindingComponent, root, localFieldCount);
      this.actionButton = actionButton;
      this.cardRoot = cardRoot;
      this.imageView = imageView;
      this.primaryText = primaryText;
      this.secondaryText = secondaryText;
      this.metaText = metaText;
      this.statusText = statusText;
   }

   /**
    * Delegates with DataBindingUtil's default binding component. Pass attachToParent false when
    * the card's parent adds it later, as a RecyclerView adapter does.
    */
   public static PromoCardBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
      return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
   }

   public static PromoCardBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent, Object bindingComponent) {
      return (PromoCardBinding)ViewDataBinding.inflateInternal(inflater, R.layout.promo_card, parent, attachToParent, bindingComponent);
   }
}
