/*
 * Wraps a single ProgressBar inflated from R.layout.loading through
 * ViewDataBinding.inflateInternal. The three-argument inflate supplies DataBindingUtil's default
 * binding component to the four-argument one.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.prinelix.toons.R;

public abstract class LoadingBinding extends ViewDataBinding {
   public final ProgressBar loadingIndicator;

   protected LoadingBinding(Object bindingComponent, View root, int localFieldCount, ProgressBar loadingIndicator) {
      super(bindingComponent, root, localFieldCount);
      this.loadingIndicator = loadingIndicator;
   }

   public static LoadingBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
      return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
   }

   /**
    * When attachToParent is true, the root is already added to parent during inflation, so adding
    * it again would throw IllegalStateException.
    */
   public static LoadingBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent, Object bindingComponent) {
      return (LoadingBinding)ViewDataBinding.inflateInternal(inflater, R.layout.loading, parent, attachToParent, bindingComponent);
   }
}
