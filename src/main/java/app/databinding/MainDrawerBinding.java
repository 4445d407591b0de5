/*
 * Pairs a DrawerLayout root with a nested PagerLottieBinding held as sideMenu. Views inside that
 * nested layout are reached through sideMenu, not through fields on this class.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.drawerlayout.widget.DrawerLayout;

public abstract class MainDrawerBinding extends ViewDataBinding {
   public final DrawerLayout drawerRoot;
   public final PagerLottieBinding sideMenu;

   protected MainDrawerBinding(Object bindingComponent, View root, int localFieldCount, PagerLottieBinding sideMenu, DrawerLayout drawerRoot) {
      super(bindingComponent, root, localFieldCount);
      this.sideMenu = sideMenu;
      this.drawerRoot = drawerRoot;
   }
}
