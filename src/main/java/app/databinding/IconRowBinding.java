/*
 * Binds a row made of an icon and two text views. inflate hands R.layout.icon_row to
 * ViewDataBinding.inflateInternal and casts the result to this type.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.prinelix.toons.R;

public abstract class IconRowBinding extends ViewDataBinding {
   public final ImageView iconImage;
   public final TextView primaryText;
   public final TextView secondaryText;

   /**
    * primaryText and secondaryText have the same type, so their position here alone decides which
    * widget each field refers to.
    */
   protected IconRowBinding(Object bindingComponent, View root, int localFieldCount, ImageView iconImage, TextView primaryText, TextView secondaryText) {
      super(bindingComponent, root, localFieldCount);
      this.iconImage = iconImage;
      this.primaryText = primaryText;
      this.secondaryText = secondaryText;
   }

   /**
    * Falls back to DataBindingUtil's default binding component.
    */
   public static IconRowBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
      return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
   }

   public static IconRowBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent, Object bindingComponent) {
      return (IconRowBinding)ViewDataBinding.inflateInternal(inflater, R.layout.icon_row, parent, attachToParent, bindingComponent);
   }
}
