/*
 * Binds a screen that combines a Lottie animation, two RecyclerViews, a message label, a logo and
 * three nested bindings. The three-argument inflate adds the default component and calls the
 * four-argument one, which inflates the layout resource through ViewDataBinding.inflateInternal.
 * The protected constructor passes the plumbing to ViewDataBinding and stores each reference. The
 * widgets inside headerPanel, footerPanel and sidePanel are reached through those nested bindings'
 * own fields.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.prinelix.toons.R;

public abstract class LottieHeaderBinding extends ViewDataBinding {
  @NonNull
  public final View viewTop;

  @NonNull
  public final View viewBottom;

  /**
   * Changing this Group's visibility changes every view it references, which can include other
   * views of this layout.
   */
  @NonNull
  public final Group groupContent;

  @NonNull
  public final AppCompatImageView imageLogo;

  /**
   * headerPanel, footerPanel and sidePanel hold binding objects rather than views, each exposing
   * its own part's widgets.
   */
  @NonNull
  public final FormFieldsBinding headerPanel;

  @NonNull
  public final IconTitleBinding footerPanel;

  @NonNull
  public final CommentListShimmerBinding sidePanel;

  @NonNull
  public final CoordinatorLayout coordinatorRoot;

  /**
   * The animation's playback is started and stopped by the caller; this class only keeps the view.
   */
  @NonNull
  public final LottieAnimationView animationView;

  /**
   * listPrimary and listSecondary stay empty until each gets a LayoutManager and an adapter.
   */
  @NonNull
  public final RecyclerView listPrimary;

  @NonNull
  public final RecyclerView listSecondary;

  @NonNull
  public final ConstraintLayout constraintContent;

  @NonNull
  public final TextView messageText;

  /**
   * Argument order must match the field order. viewTop and viewBottom share the View type, and the
   * two lists share RecyclerView, so a swap would compile but bind the wrong view.
   */
  protected LottieHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View viewTop, View viewBottom, Group groupContent, AppCompatImageView imageLogo,
      FormFieldsBinding headerPanel, IconTitleBinding footerPanel, CommentListShimmerBinding sidePanel,
      CoordinatorLayout coordinatorRoot, LottieAnimationView animationView,
      RecyclerView listPrimary, RecyclerView listSecondary, ConstraintLayout constraintContent,
      TextView messageText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.viewTop = viewTop;
    this.viewBottom = viewBottom;
    this.groupContent = groupContent;
    this.imageLogo = imageLogo;
    this.headerPanel = headerPanel;
    this.footerPanel = footerPanel;
    this.sidePanel = sidePanel;
    this.coordinatorRoot = coordinatorRoot;
    this.animationView = animationView;
    this.listPrimary = listPrimary;
    this.listSecondary = listSecondary;
    this.constraintContent = constraintContent;
    this.messageText = messageText;
  }

  @NonNull
  public static LottieHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LottieHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // A non-null root provides layout parameters; attachToRoot decides whether the new view is
    // also added to it.
    return ViewDataBinding.<LottieHeaderBinding>inflateInternal(inflater, R.layout.z1, root, attachToRoot, component);
  }
}
