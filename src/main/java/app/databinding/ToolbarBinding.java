/*
 * Holds a toolbar's close and submit buttons, a logo, a caption, a frame container and left and
 * right panels. The toolbar layout is always inflated without a parent, so the caller must place
 * the returned root in a container.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.prinelix.toons.R;

public abstract class ToolbarBinding extends ViewDataBinding {
  @NonNull
  public final Button closeButton;

  @NonNull
  public final ImageView logoImage;

  @NonNull
  public final FrameLayout toolbarContainer;

  @NonNull
  public final LinearLayout leftPanel;

  @NonNull
  public final LinearLayout rightPanel;

  @NonNull
  public final Button submitButton;

  @NonNull
  public final TextView captionText;

  protected ToolbarBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button closeButton, ImageView logoImage, FrameLayout toolbarContainer,
      LinearLayout leftPanel, LinearLayout rightPanel, Button submitButton,
      TextView captionText) {
    // The base constructor runs before the fields are set. The two Button parameters and the two
    // LinearLayout parameters are told apart only by position, so their order matters.
    super(_bindingComponent, _root, _localFieldCount);
    this.closeButton = closeButton;
    this.logoImage = logoImage;
    this.toolbarContainer = toolbarContainer;
    this.leftPanel = leftPanel;
    this.rightPanel = rightPanel;
    this.submitButton = submitButton;
    this.captionText = captionText;
  }

  @NonNull
  public static ToolbarBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the default binding component, which may be null if none was configured.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and attachToRoot false, so the inflated root has no container layout
    // params until the caller adds it to a parent.
    return ViewDataBinding.<ToolbarBinding>inflateInternal(inflater, R.layout.toolbar, null, false, component);
  }
}
