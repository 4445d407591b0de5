/*
 * Holds final references to a CardView with a ConstraintLayout, two RecyclerViews and a "more"
 * text inside a LinearLayout. It is abstract, with no inflate factory.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class RecyclerCardBinding extends ViewDataBinding {
  @NonNull
  public final CardView cardRoot;

  /**
   * One of two RecyclerViews of the same type; each needs its own adapter and layout manager, and
   * mixing up listA and listB compiles without error.
   */
  @NonNull
  public final RecyclerView listA;

  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final TextView tvMore;

  @NonNull
  public final LinearLayout moreSection;

  @NonNull
  public final RecyclerView listB;

  /**
   * Stores the six views after the ViewDataBinding constructor has set up the root.
   */
  protected RecyclerCardBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CardView cardRoot, RecyclerView listA, ConstraintLayout rootLayout, TextView tvMore,
      LinearLayout moreSection, RecyclerView listB) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cardRoot = cardRoot;
    this.listA = listA;
    this.rootLayout = rootLayout;
    this.tvMore = tvMore;
    this.moreSection = moreSection;
    this.listB = listB;
  }
}
