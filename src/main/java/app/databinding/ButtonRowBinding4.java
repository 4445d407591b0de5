/*
 * Keeps typed references to a row made of a button, two linear panels and a centre image. The
 * class can only be built by a subclass through its protected constructor.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ButtonRowBinding4 extends ViewDataBinding {
  @NonNull
  public final Button leftButton;

  @NonNull
  public final LinearLayout leftPanel;

  @NonNull
  public final ImageView centerImage;

  @NonNull
  public final LinearLayout rightPanel;

  protected ButtonRowBinding4(Object _bindingComponent, View _root, int _localFieldCount,
      Button leftButton, LinearLayout leftPanel, ImageView centerImage,
      LinearLayout rightPanel) {
    // Callers pass the views by position, so they must follow this parameter order exactly.
    super(_bindingComponent, _root, _localFieldCount);
    this.leftButton = leftButton;
    this.leftPanel = leftPanel;
    this.centerImage = centerImage;
    this.rightPanel = rightPanel;
  }
}
