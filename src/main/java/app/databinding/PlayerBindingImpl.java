/*
 * Binds a layout with a FrameLayout root and seven id-tagged views, among them a media3
 * PlayerView, a Lottie animation view and a Button, passing the seven to PlayerBinding5 and
 * keeping the root here. The public constructor fills an eight-slot array through mapBindings,
 * then delegates. Rebinding is limited to a dirty flag guarded by the instance lock: invalidateAll
 * sets it and requests a rebind, and executeBindings clears it without touching any view.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.prinelix.toons.R;

public class PlayerBindingImpl extends PlayerBinding5 {
  private static final ViewDataBinding.IncludedLayouts sIncludedLayouts;

  /**
   * Slots 1 to 7 come from these ids and slot 0 is the root, which is why mapBindings is called
   * with 8. The casts below must match each slot, for example slot 1 to PlayerView.
   */
  private static final SparseIntArray sViewsWithIds;

  static  {
    sIncludedLayouts = null;
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.Yn, 1);
    sViewsWithIds.put(R.id.ok, 2);
    sViewsWithIds.put(R.id.qk, 3);
    sViewsWithIds.put(R.id.Xn, 4);
    sViewsWithIds.put(R.id.bh, 5);
    sViewsWithIds.put(R.id.vr, 6);
    sViewsWithIds.put(R.id.pk, 7);
  }

  @NonNull
  private final FrameLayout mboundView0;

  private long mDirtyFlags = -1;

  public PlayerBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludedLayouts, sViewsWithIds));
  }

  private PlayerBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.view.View) bindings[5]
        , (android.widget.ImageView) bindings[2]
        , (android.widget.Button) bindings[7]
        , (android.widget.TextView) bindings[3]
        , (com.airbnb.lottie.LottieAnimationView) bindings[4]
        , (androidx.media3.ui.PlayerView) bindings[1]
        , (android.view.View) bindings[6]
        );
    this.mboundView0 = (android.widget.FrameLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
      return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
}
