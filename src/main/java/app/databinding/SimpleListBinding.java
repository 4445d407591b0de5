/*
 * Holds a title TextView, a LinearLayout, a RecyclerView and a FrameLayout, all handed over by a
 * subclass through the constructor.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class SimpleListBinding extends ViewDataBinding {
   public final FrameLayout emptyContainer;
   public final LinearLayout listContainer;
   public final RecyclerView recyclerView;
   public final TextView titleText;

   /**
    * A subclass must follow this parameter order (title, then container, recycler and frame),
    * which differs from the field order.
    */
   protected SimpleListBinding(Object bindingComponent, View root, int localFieldCount, TextView titleText, LinearLayout listContainer, RecyclerView recyclerView, FrameLayout emptyContainer) {
      super(bindingComponent, root, localFieldCount);
      this.titleText = titleText;
      this.listContainer = listContainer;
      this.recyclerView = recyclerView;
      this.emptyContainer = emptyContainer;
   }
}
