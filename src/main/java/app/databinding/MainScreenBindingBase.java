/*
 * Holds fifteen view handles for the main screen and one factory. inflate builds the view tree
 * without a parent and hands it to MainScreenBinding2, which must pass the views to the protected
 * constructor in its parameter order. Every field is final, so the set is fixed once built. Unlike
 * the other bindings here, the fields carry no non-null annotation.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewStubProxy;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.prinelix.novel.app.ui.miniplayer.MiniPlayerView;
import com.prinelix.toons.R;

/**
 * The main screen's views, in the order MainScreenBinding2 hands them over.
 */
public abstract class MainScreenBindingBase extends ViewDataBinding {
   public final BottomNavigationView bottomNavigation;
   public final ImageView image;
   /**
    * Wraps a ViewStub; the stubbed layout exists only after the stub is inflated, so its views
    * cannot be reached through this proxy before then.
    */
   public final ViewStubProxy viewStub;
   public final FrameLayout container;
   public final LottieAnimationView animation;
   public final LinearLayout barLayout;
   public final View shadowView;
   public final MiniPlayerView miniPlayer;
   public final FrameLayout miniPlayerContainer;
   public final View topView;
   public final TextView message;
   public final ProgressBar progress;
   public final RecyclerView list;
   public final RelativeLayout overlayLayout;
   public final ConstraintLayout rootLayout;

   /**
    * Each argument is stored by position, so passing views in a different order assigns them to
    * the wrong fields without error wherever the types match, for example the two FrameLayouts
    * container and miniPlayerContainer.
    */
   protected MainScreenBindingBase(Object bindingComponent, View root, int localFieldCount, BottomNavigationView bottomNavigation, ImageView image, ViewStubProxy viewStub, FrameLayout container, LottieAnimationView animation, LinearLayout barLayout, View shadowView, MiniPlayerView miniPlayer, FrameLayout miniPlayerContainer, View topView, TextView message, ProgressBar progress, RecyclerView list, RelativeLayout overlayLayout, ConstraintLayout rootLayout) {
      super(bindingComponent, root, localFieldCount);
      this.bottomNavigation = bottomNavigation;
      this.image = image;
      this.viewStub = viewStub;
      this.container = container;
      this.animation = animation;
      this.barLayout = barLayout;
      this.shadowView = shadowView;
      this.miniPlayer = miniPlayer;
      this.miniPlayerContainer = miniPlayerContainer;
      this.topView = topView;
      this.message = message;
      this.progress = progress;
      this.list = list;
      this.overlayLayout = overlayLayout;
      this.rootLayout = rootLayout;
   }

   /**
    * Inflates R.layout.main_screen and binds it through MainScreenBinding2.
    */
   public static MainScreenBindingBase inflate(LayoutInflater inflater) {
      // The inflated root has no parent and is not attached anywhere, so the caller has to add
      // binding.getRoot() to a window or container before it shows.
      return new MainScreenBinding2((DataBindingComponent) null, inflater.inflate(R.layout.main_screen, null, false));
   }
}
