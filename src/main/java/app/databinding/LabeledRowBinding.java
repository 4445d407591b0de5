/*
 * Binds a section label TextView and a LinearLayout content row. inflate passes
 * R.layout.labeled_row to ViewDataBinding.inflateInternal and casts the result.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.prinelix.toons.R;

public abstract class LabeledRowBinding extends ViewDataBinding {
   public final LinearLayout contentRow;
   public final TextView sectionLabel;

   /**
    * The label comes before the row in the parameters, which is the reverse of the field
    * declarations.
    */
   protected LabeledRowBinding(Object bindingComponent, View root, int localFieldCount, TextView sectionLabel, LinearLayout contentRow) {
      super(bindingComponent, root, localFieldCount);
      this.sectionLabel = sectionLabel;
      this.contentRow = contentRow;
   }

   /**
    * Same as the four-argument inflate, using DataBindingUtil's default binding component.
    */
   public static LabeledRowBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
      return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
   }

   public static LabeledRowBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent, Object bindingComponent) {
      return (LabeledRowBinding)ViewDataBinding.inflateInternal(inflater, R.layout.labeled_row, parent, attachToParent, bindingComponent);
   }
}
