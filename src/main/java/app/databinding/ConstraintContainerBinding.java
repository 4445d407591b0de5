/*
 * Exposes an overlay FrameLayout and a ConstraintLayout root as final fields. A subclass passes
 * both views after the binding component, root and local field count, and those three go straight
 * to ViewDataBinding.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class ConstraintContainerBinding extends ViewDataBinding {
   public final FrameLayout overlayContainer;
   public final ConstraintLayout rootLayout;

   protected ConstraintContainerBinding(Object bindingComponent, View root, int localFieldCount, FrameLayout overlayContainer, ConstraintLayout rootLayout) {
      super(bindingComponent, root, localFieldCount);
      this.overlayContainer = overlayContainer;
      this.rootLayout = rootLayout;
   }
}
