/*
 * Binds a ConstraintLayout with three labels, two plain views and a Group. The inflate methods
 * take no parent: the one-argument overload adds the default binding component, and the
 * two-argument overload inflates the layout resource unattached through
 * ViewDataBinding.inflateInternal. The protected constructor then passes the plumbing to
 * ViewDataBinding and stores each view.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.prinelix.toons.R;

public abstract class GroupedLabelsBinding extends ViewDataBinding {
  @NonNull
  public final View viewTop;

  @NonNull
  public final View viewBottom;

  /**
   * A ConstraintLayout Group: changing its visibility applies to every view whose id it
   * references, so hiding it can hide other views of this layout along with it.
   */
  @NonNull
  public final Group groupContent;

  @NonNull
  public final ConstraintLayout constraintRoot;

  @NonNull
  public final TextView labelOne;

  @NonNull
  public final TextView labelTwo;

  @NonNull
  public final TextView labelThree;

  protected GroupedLabelsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View viewTop, View viewBottom, Group groupContent, ConstraintLayout constraintRoot,
      TextView labelOne, TextView labelTwo, TextView labelThree) {
    super(_bindingComponent, _root, _localFieldCount);
    this.viewTop = viewTop;
    this.viewBottom = viewBottom;
    this.groupContent = groupContent;
    this.constraintRoot = constraintRoot;
    this.labelOne = labelOne;
    this.labelTwo = labelTwo;
    this.labelThree = labelThree;
  }

  /**
   * There is no parent argument, so the layout is always inflated with no parent. The root's
   * layout attributes from the layout file take effect only once the caller adds the view to a
   * parent.
   */
  @NonNull
  public static GroupedLabelsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static GroupedLabelsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The null root and the false attach flag are fixed here; the component arrives from the
    // one-argument overload or from the caller.
    return ViewDataBinding.<GroupedLabelsBinding>inflateInternal(inflater, R.layout.q3, null, false, component);
  }
}
