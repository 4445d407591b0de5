/*
 * Holds four views of one layout (iconImage, headerLayout, itemList and footerLayout) as fields
 * set once by the protected constructor. There is no inflate method, so instances come only from a
 * subclass.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class RecyclerPanelBinding extends ViewDataBinding {
  public final ImageView iconImage;

  public final ConstraintLayout headerLayout;

  public final RecyclerView itemList;

  public final LinearLayout footerLayout;

  protected RecyclerPanelBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView iconImage, ConstraintLayout headerLayout, RecyclerView itemList,
      LinearLayout footerLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.iconImage = iconImage;
    this.headerLayout = headerLayout;
    this.itemList = itemList;
    this.footerLayout = footerLayout;
  }
}
