/*
 * Exposes the detail layout's text labels, hero and footer frames, content container, scroll view,
 * top bar and two recycler views as final fields. Callers get an instance through inflate, which
 * passes R.layout.detail_screen to ViewDataBinding.inflateInternal and casts the result to this
 * type.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.prinelix.toons.R;

public abstract class DetailScreenBinding extends ViewDataBinding {
   public final LinearLayout contentContainer;
   public final TextView descriptionText;
   public final ConstraintLayout detailRoot;
   public final TextView emptyText;
   public final FrameLayout heroContainer;
   public final RecyclerView episodesRecycler;
   public final FrameLayout footerContainer;
   public final TextView lockOverlay;
   public final NestedScrollView nestedScrollView;
   public final TextView sectionTitle;
   public final RecyclerView similarRecycler;
   public final TextView subtitleText;
   public final TextView titleText;
   public final ConstraintLayout topAppBar;

   /**
    * The parameter order differs from the field order, and a subclass must follow the parameter
    * order exactly. Six TextViews and two RecyclerViews share types, so swapping two of them
    * compiles but binds the wrong widget.
    */
   protected DetailScreenBinding(Object bindingComponent, View root, int localFieldCount, FrameLayout heroContainer, TextView emptyText, TextView subtitleText, RecyclerView episodesRecycler, TextView sectionTitle, LinearLayout contentContainer, NestedScrollView nestedScrollView, FrameLayout footerContainer, ConstraintLayout topAppBar, RecyclerView similarRecycler, TextView titleText, ConstraintLayout detailRoot, TextView descriptionText, TextView lockOverlay) {
      super(bindingComponent, root, localFieldCount);
      this.heroContainer = heroContainer;
      this.emptyText = emptyText;
      this.subtitleText = subtitleText;
      this.episodesRecycler = episodesRecycler;
      this.sectionTitle = sectionTitle;
      this.contentContainer = contentContainer;
      this.nestedScrollView = nestedScrollView;
      this.footerContainer = footerContainer;
      this.topAppBar = topAppBar;
      this.similarRecycler = similarRecycler;
      this.titleText = titleText;
      this.detailRoot = detailRoot;
      this.descriptionText = descriptionText;
      this.lockOverlay = lockOverlay;
   }

   /**
    * Convenience overload that supplies DataBindingUtil's default binding component.
    */
   public static DetailScreenBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
      return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
   }

   public static DetailScreenBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent, Object bindingComponent) {
      // attachToParent follows LayoutInflater rules. When it is true, the inflated root is added
      // to parent; when it is false, parent only supplies layout parameters.
      return (DetailScreenBinding)ViewDataBinding.inflateInternal(inflater, R.layout.detail_screen, parent, attachToParent, bindingComponent);
   }
}
