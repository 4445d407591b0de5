/*
 * Holds a RecyclerView and a nested SingleTextBinding3 object for one layout. It inflates that
 * layout through inflateInternal with a fixed layout resource; the shorter overload only adds the
 * default binding component.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class NestedRecyclerBinding extends ViewDataBinding {
  public final RecyclerView listView;

  public final SingleTextBinding3 includedBinding;

  /**
   * The nested binding comes first among the parameters, ahead of listView, which is the reverse
   * of the field declarations.
   */
  protected NestedRecyclerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      SingleTextBinding3 includedBinding, RecyclerView listView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.includedBinding = includedBinding;
    this.listView = listView;
  }

  public static NestedRecyclerBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  public static NestedRecyclerBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot, Object component) {
    return ViewDataBinding.<NestedRecyclerBinding>inflateInternal(inflater, com.prinelix.toons.R.layout.d1, root, attachToRoot, component);
  }
}
