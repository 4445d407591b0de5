/*
 * Holds final references to a fragment layout that mixes plain views with two nested bindings: a
 * RecyclerView, a Lottie animation, an image, containers, a CoordinatorLayout and an empty-state
 * TextView. It is abstract, has no inflate factory and is built through the protected constructor
 * by a concrete subclass. Callers reach the inner views of the nested layouts through those
 * bindings' own fields.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;

public abstract class MainFragmentBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  /**
   * Typed as another binding rather than a View, so its views are read through appBar's fields,
   * and its root through that binding's getRoot().
   */
  @NonNull
  public final CommentFragmentBinding appBar;

  @NonNull
  public final View divider;

  @NonNull
  public final RecyclerView recycler;

  /**
   * Also a nested binding; code that changes the nested layout's views must go through this
   * object.
   */
  @NonNull
  public final ButtonRowBinding5 descriptionLayout;

  @NonNull
  public final LottieAnimationView animationView;

  @NonNull
  public final ImageView imgPhoto;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final CoordinatorLayout coordinator;

  @NonNull
  public final View fullScreenVideoContainer;

  @NonNull
  public final TextView emptyView;

  /**
   * Stores the nested bindings as given, after ViewDataBinding is initialised; their lifecycles
   * then follow this binding's root, since they come from the same inflated tree.
   */
  protected MainFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout rootLayout, CommentFragmentBinding appBar, View divider,
      RecyclerView recycler, ButtonRowBinding5 descriptionLayout, LottieAnimationView animationView,
      ImageView imgPhoto, FrameLayout container, CoordinatorLayout coordinator,
      View fullScreenVideoContainer, TextView emptyView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = rootLayout;
    this.appBar = appBar;
    this.divider = divider;
    this.recycler = recycler;
    this.descriptionLayout = descriptionLayout;
    this.animationView = animationView;
    this.imgPhoto = imgPhoto;
    this.container = container;
    this.coordinator = coordinator;
    this.fullScreenVideoContainer = fullScreenVideoContainer;
    this.emptyView = emptyView;
  }
}
