/*
 * Exposes two floating action buttons, a RecyclerView and a ConstraintLayout from one layout, and
 * inflates that layout without a parent. Both inflate overloads pass a null root and attachToRoot
 * false, so the returned view has no parent and the caller must attach it, for example as an
 * activity's content view.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.prinelix.toons.R;

public abstract class FabRecyclerBinding extends ViewDataBinding {
  @NonNull
  public final FloatingActionButton firstFab;

  @NonNull
  public final FloatingActionButton secondFab;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final ConstraintLayout constraintRoot;

  protected FabRecyclerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FloatingActionButton firstFab, FloatingActionButton secondFab, RecyclerView recyclerView,
      ConstraintLayout constraintRoot) {
    super(_bindingComponent, _root, _localFieldCount);
    this.firstFab = firstFab;
    this.secondFab = secondFab;
    this.recyclerView = recyclerView;
    this.constraintRoot = constraintRoot;
  }

  /**
   * Uses DataBindingUtil's default component and is otherwise the same as the two-argument form.
   */
  @NonNull
  public static FabRecyclerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FabRecyclerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Because root is null, layout parameters on the layout's outer element are not resolved
    // against any parent here.
    return (FabRecyclerBinding) ViewDataBinding.inflateInternal(inflater, R.layout.b, null, false, component);
  }
}
