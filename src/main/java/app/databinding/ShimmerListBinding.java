/*
 * Holds the views of a list layout, including a ShimmerFrameLayout alongside the RecyclerView. It
 * inflates that layout through inflateInternal with a fixed layout resource; the shorter inflate
 * only supplies the default binding component.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.shimmer.ShimmerFrameLayout;

public abstract class ShimmerListBinding extends ViewDataBinding {
  public final LinearLayout contentLayout;

  public final ShimmerFrameLayout shimmerLayout;

  public final ImageView iconImage;

  public final RecyclerView itemList;

  public final TextView titleText;

  /**
   * Parameters start with iconImage and titleText, while the fields start with contentLayout.
   * Views are matched by position, so callers must follow this signature.
   */
  protected ShimmerListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView iconImage, TextView titleText, LinearLayout contentLayout, RecyclerView itemList,
      ShimmerFrameLayout shimmerLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.iconImage = iconImage;
    this.titleText = titleText;
    this.contentLayout = contentLayout;
    this.itemList = itemList;
    this.shimmerLayout = shimmerLayout;
  }

  public static ShimmerListBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * With attachToRoot true, the inflated view is added to root; with false, adding it is left to
   * the caller.
   */
  public static ShimmerListBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot, Object component) {
    return ViewDataBinding.<ShimmerListBinding>inflateInternal(inflater, com.prinelix.toons.R.layout.s1, root, attachToRoot, component);
  }
}
