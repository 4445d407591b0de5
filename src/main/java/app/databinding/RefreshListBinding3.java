/*
 * Gives typed access to nine views of layout H7: a SwipeRefreshLayout, a RecyclerView, two
 * LinearLayouts, a FrameLayout, three text views and a divider view. The final fields are set once
 * by the protected constructor. Both inflate methods create the binding through one
 * inflateInternal call on H7, and the shorter one first adds DataBindingUtil's default component.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.prinelix.toons.R;

public abstract class RefreshListBinding3 extends ViewDataBinding {
  public final LinearLayout list;

  public final RecyclerView recyclerView;

  public final SwipeRefreshLayout refreshLayout;

  public final FrameLayout container;

  public final TextView titleText;

  public final TextView subtitleText;

  public final TextView footerText;

  public final LinearLayout footerContainer;

  public final View divider;

  protected RefreshListBinding3(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout list, RecyclerView recyclerView, SwipeRefreshLayout refreshLayout,
      FrameLayout container, TextView titleText, TextView subtitleText, TextView footerText,
      LinearLayout footerContainer, View divider) {
    // list and footerContainer are both LinearLayouts and the three texts are all TextViews, so
    // swapped arguments of those types compile but bind the wrong view.
    super(_bindingComponent, _root, _localFieldCount);
    this.list = list;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.container = container;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.footerText = footerText;
    this.footerContainer = footerContainer;
    this.divider = divider;
  }

  @NonNull
  public static RefreshListBinding3 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static RefreshListBinding3 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent,
      @Nullable Object component) {
    // The cast holds only while H7 is mapped to this class or a subclass.
    return (RefreshListBinding3)ViewDataBinding.inflateInternal(inflater, R.layout.H7, parent, attachToParent, component);
  }
}
