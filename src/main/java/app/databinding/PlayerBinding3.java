/*
 * Binds a layout built around a media3 PlayerView, with a progress bar, a button, two image views,
 * a label and two containers, each held in a final field. Callers use inflate. The three-argument
 * overload adds the default binding component, and the four-argument overload calls
 * inflateInternal with a fixed layout resource.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.media3.ui.PlayerView;

import com.prinelix.toons.R;

public abstract class PlayerBinding3 extends ViewDataBinding {
  @NonNull
  public final ImageView image;

  @NonNull
  public final Button button;

  @NonNull
  public final LinearLayout linearContainer;

  @NonNull
  public final FrameLayout frame;

  /**
   * This class only stores the PlayerView and never connects a player to it.
   */
  @NonNull
  public final PlayerView player;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final ImageView secondaryImage;

  @NonNull
  public final TextView label;

  /**
   * image and secondaryImage are both ImageViews, so their argument positions must follow field
   * order for each name to reach the intended view.
   */
  protected PlayerBinding3(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView image, Button button, LinearLayout linearContainer, FrameLayout frame,
      PlayerView player, ProgressBar progress, ImageView secondaryImage, TextView label) {
    super(_bindingComponent, _root, _localFieldCount);
    this.image = image;
    this.button = button;
    this.linearContainer = linearContainer;
    this.frame = frame;
    this.player = player;
    this.progress = progress;
    this.secondaryImage = secondaryImage;
    this.label = label;
  }

  @NonNull
  public static PlayerBinding3 inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup root, final boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  public static PlayerBinding3 inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup root, final boolean attachToRoot, @Nullable final Object component
  ) {
    // When attachToRoot is false, the caller must add the returned root to a parent.
    return ViewDataBinding.<PlayerBinding3>inflateInternal(inflater, R.layout.p5, root, attachToRoot, component);
  }
}
