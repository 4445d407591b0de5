/*
 * Exposes a title area, a recycler view of items, and a navigation area with previous and next
 * images, a check mark and a check button. The inflate overloads take no parent, so the root comes
 * back detached and the caller must add it to a container itself.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.prinelix.toons.R;

public abstract class ListScreenBinding extends ViewDataBinding {
   public final Button checkBtn;
   public final ImageView checkMark;
   public final LinearLayout contentContainer;
   public final View dividerLine;
   public final RecyclerView itemsRecyclerView;
   public final ConstraintLayout navigationLayout;
   public final FrameLayout nextPressedContainer;
   public final ImageView nextUnpressed;
   public final ImageView prevUnpressed;
   public final TextView subtitleText;
   public final ConstraintLayout titleLayout;
   public final TextView titleText;

   /**
    * The parameters include three ImageViews, two ConstraintLayouts and two TextViews, so swapped
    * arguments of the same type compile but bind the wrong widget. The parameter order also
    * differs from the field order.
    */
   protected ListScreenBinding(Object bindingComponent, View root, int localFieldCount, LinearLayout contentContainer, ConstraintLayout navigationLayout, View dividerLine, ImageView checkMark, FrameLayout nextPressedContainer, ImageView prevUnpressed, ImageView nextUnpressed, RecyclerView itemsRecyclerView, Button checkBtn, TextView subtitleText, ConstraintLayout titleLayout, TextView titleText) {
      super(bindingComponent, root, localFieldCount);
      this.contentContainer = contentContainer;
      this.navigationLayout = navigationLayout;
      this.dividerLine = dividerLine;
      this.checkMark = checkMark;
      this.nextPressedContainer = nextPressedContainer;
      this.prevUnpressed = prevUnpressed;
      this.nextUnpressed = nextUnpressed;
      this.itemsRecyclerView = itemsRecyclerView;
      this.checkBtn = checkBtn;
      this.subtitleText = subtitleText;
      this.titleLayout = titleLayout;
      this.titleText = titleText;
   }

   public static ListScreenBinding inflate(LayoutInflater inflater) {
      return inflate(inflater, DataBindingUtil.getDefaultComponent());
   }

   public static ListScreenBinding inflate(LayoutInflater inflater, Object bindingComponent) {
      // Because the parent is null and attachToParent is false, layout_ attributes on the layout's
      // root element are not applied at inflation time.
      return (ListScreenBinding)ViewDataBinding.inflateInternal(inflater, R.layout.list_screen, null, false, bindingComponent);
   }
}
