/*
 * Gathers the home screen's views and passes all of them, root included, to the superclass. These
 * are a header with title, subtitle and icons, two action areas, a badge with icon and text, a
 * label, an avatar, tabs, an upload status view, a ViewPager, and a footer holding a ComposeView.
 * Nothing is bound from data, so the dirty flag is set on construction and simply cleared by
 * executeBindings.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.tabs.TabLayout;
import com.prinelix.novel.app.mobile.ui.UploadStatusHomeView;
import com.prinelix.toons.R;

public class HomeBinding extends HomeBaseBinding {

  @Nullable
  private static final IncludedLayouts includes;

  @Nullable
  private static final SparseIntArray viewsWithIds;

  /**
   * -1L marks every bit dirty until the constructor's invalidateAll narrows it to 0x1.
   */
  private long dirtyFlags = -1L;

  static {
    includes = null;
    viewsWithIds = new SparseIntArray();
    viewsWithIds.put(R.id.header_layout, 1);
    viewsWithIds.put(R.id.title_layout, 2);
    viewsWithIds.put(R.id.title_text, 3);
    viewsWithIds.put(R.id.subtitle_text, 4);
    viewsWithIds.put(R.id.header_icon, 5);
    viewsWithIds.put(R.id.first_action_layout, 6);
    viewsWithIds.put(R.id.first_action_icon, 7);
    viewsWithIds.put(R.id.second_action_layout, 8);
    viewsWithIds.put(R.id.second_action_icon, 9);
    viewsWithIds.put(R.id.badge_frame, 10);
    viewsWithIds.put(R.id.badge_layout, 11);
    viewsWithIds.put(R.id.badge_icon, 12);
    viewsWithIds.put(R.id.badge_text, 13);
    viewsWithIds.put(R.id.label_text, 14);
    viewsWithIds.put(R.id.avatar_image, 15);
    viewsWithIds.put(R.id.tab_layout, 16);
    viewsWithIds.put(R.id.upload_status_view, 17);
    viewsWithIds.put(R.id.view_pager, 18);
    viewsWithIds.put(R.id.footer_layout, 19);
    viewsWithIds.put(R.id.footer_frame, 20);
    viewsWithIds.put(R.id.compose_view, 21);
  }

  public HomeBinding(@NonNull DataBindingComponent arg0, @NonNull View arg1) {
    // 22 slots: index 0 holds the ConstraintLayout root and 1 to 21 hold the ids registered above.
    this(arg0, arg1, ViewDataBinding.mapBindings(arg0, arg1, 22, includes, viewsWithIds));
  }
  private HomeBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root,
      Object[] bindings) {
    // Arguments follow the superclass parameters, so slots appear out of order. The badge icon in
    // slot 12 comes first, the root from slot 0 is seventh, and the ViewPager in slot 18 is last.
    super(bindingComponent, root, 0
      , (ImageView) bindings[12]
      , (LinearLayout) bindings[11]
      , (FrameLayout) bindings[10]
      , (TextView) bindings[13]
      , (ComposeView) bindings[21]
      , (LinearLayout) bindings[19]
      , (ConstraintLayout) bindings[0]
      , (ShapeableImageView) bindings[15]
      , (ImageView) bindings[5]
      , (ImageView) bindings[9]
      , (LinearLayout) bindings[8]
      , (TextView) bindings[14]
      , (ImageView) bindings[7]
      , (LinearLayout) bindings[6]
      , (FrameLayout) bindings[20]
      , (TabLayout) bindings[16]
      , (ConstraintLayout) bindings[1]
      , (TextView) bindings[3]
      , (TextView) bindings[4]
      , (UploadStatusHomeView) bindings[17]
      , (ConstraintLayout) bindings[2]
      , (ViewPager) bindings[18]
      );
    // rootLayout is the superclass field filled from slot 0, and its tag is cleared once the views
    // are mapped.
    rootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        dirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (dirtyFlags != 0) {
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
        this.dirtyFlags = 0;
    }
  }
}
