/*
 * Wraps a single message TextView inflated from R.layout.simple_text with no parent, so the root
 * comes back unattached.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.prinelix.toons.R;

public abstract class SimpleTextBinding extends ViewDataBinding {
   public final TextView messageText;

   protected SimpleTextBinding(Object bindingComponent, View root, int localFieldCount, TextView messageText) {
      super(bindingComponent, root, localFieldCount);
      this.messageText = messageText;
   }

   /**
    * Passes DataBindingUtil's default binding component to the two-argument form.
    */
   public static SimpleTextBinding inflate(LayoutInflater inflater) {
      return inflate(inflater, DataBindingUtil.getDefaultComponent());
   }

   public static SimpleTextBinding inflate(LayoutInflater inflater, Object bindingComponent) {
      // With no parent, the root element's layout_ attributes are not applied at inflation.
      return (SimpleTextBinding)ViewDataBinding.inflateInternal(inflater, R.layout.simple_text, null, false, bindingComponent);
   }
}
