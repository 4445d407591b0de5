/*
 * Holds two AppCompatTextView labels. Because both have the same type, a subclass must pass them
 * in constructor order, first then second, or the labels swap without any error.
 */
package app.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

public abstract class DualLabelBinding extends ViewDataBinding {
   public final AppCompatTextView firstText;
   public final AppCompatTextView secondText;

   protected DualLabelBinding(Object bindingComponent, View root, int localFieldCount, AppCompatTextView firstText, AppCompatTextView secondText) {
      super(bindingComponent, root, localFieldCount);
      this.firstText = firstText;
      this.secondText = secondText;
   }
}
