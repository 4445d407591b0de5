/*
 * Holds a frame container, a PlayPausePlayerView and a progress bar from layout H4 as final
 * fields, and creates the binding by inflating H4. The three-argument inflate fills in
 * DataBindingUtil's default component and then runs the same inflateInternal call as the
 * four-argument one.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.prinelix.novel.app.player.common.PlayPausePlayerView;
import com.prinelix.toons.R;

public abstract class PlayerBinding6 extends ViewDataBinding {
  public final FrameLayout container;

  public final PlayPausePlayerView playerView;

  public final ProgressBar progressBar;

  protected PlayerBinding6(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout container, PlayPausePlayerView playerView, ProgressBar progressBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
    this.playerView = playerView;
    this.progressBar = progressBar;
  }

  @NonNull
  public static PlayerBinding6 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static PlayerBinding6 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent,
      @Nullable Object component) {
    // The cast holds only while H4 is mapped to this class or a subclass. With attachToParent
    // false, a non-null parent only supplies layout parameters.
    return (PlayerBinding6)ViewDataBinding.inflateInternal(inflater, R.layout.H4, parent, attachToParent, component);
  }
}
