/*
 * Keeps nine views of a list screen as final fields: header, content and empty-state frames, a
 * backdrop image, an action button, a heading, two RecyclerViews and a Lottie loading animation.
 * No inflate method is declared, so instances come only from subclass constructors that pass in
 * the views they found.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;

public abstract class ListScreenBinding5 extends ViewDataBinding {
  @NonNull
  public final FrameLayout header;

  @NonNull
  public final ImageView backdrop;

  @NonNull
  public final FrameLayout contentFrame;

  @NonNull
  public final Button actionButton;

  @NonNull
  public final FrameLayout emptyState;

  @NonNull
  public final TextView heading;

  @NonNull
  public final RecyclerView episodeList;

  @NonNull
  public final LottieAnimationView loadingAnimation;

  @NonNull
  public final RecyclerView suggestionList;

  /**
   * episodeList and suggestionList share the RecyclerView type, so swapping them compiles but
   * binds each list to the other's field; the three FrameLayouts carry the same risk.
   */
  protected ListScreenBinding5(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout header, ImageView backdrop, FrameLayout contentFrame, Button actionButton,
      FrameLayout emptyState, TextView heading, RecyclerView episodeList,
      LottieAnimationView loadingAnimation, RecyclerView suggestionList) {
    super(_bindingComponent, _root, _localFieldCount);
    this.header = header;
    this.backdrop = backdrop;
    this.contentFrame = contentFrame;
    this.actionButton = actionButton;
    this.emptyState = emptyState;
    this.heading = heading;
    this.episodeList = episodeList;
    this.loadingAnimation = loadingAnimation;
    this.suggestionList = suggestionList;
  }
}
