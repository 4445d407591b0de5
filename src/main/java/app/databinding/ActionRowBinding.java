/*
 * Holds typed references to the views of one action row: three image views, five text labels, a
 * button and two LinearLayout rows. The class has no inflate method and only a protected
 * constructor, so instances come only from a concrete subclass that locates the views and passes
 * them in.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class ActionRowBinding extends ViewDataBinding {
  public final ImageView leftIcon;

  public final ImageView rightIcon;

  public final TextView primaryLabel;

  public final TextView secondaryLabel;

  public final Button actionButton;

  public final TextView tertiaryLabel;

  public final ImageView trailingIcon;

  public final TextView quaternaryLabel;

  public final LinearLayout topRow;

  public final LinearLayout bottomRow;

  public final TextView footerLabel;

  protected ActionRowBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView leftIcon, ImageView rightIcon, TextView primaryLabel, TextView secondaryLabel,
      Button actionButton, TextView tertiaryLabel, ImageView trailingIcon,
      TextView quaternaryLabel, LinearLayout topRow, LinearLayout bottomRow,
      TextView footerLabel) {
    // ViewDataBinding must be set up before any field is assigned; the eleven views then land in
    // fields one-to-one, so the order in which a subclass passes them must match this parameter
    // list exactly or views end up in the wrong fields.
    super(_bindingComponent, _root, _localFieldCount);
    this.leftIcon = leftIcon;
    this.rightIcon = rightIcon;
    this.primaryLabel = primaryLabel;
    this.secondaryLabel = secondaryLabel;
    this.actionButton = actionButton;
    this.tertiaryLabel = tertiaryLabel;
    this.trailingIcon = trailingIcon;
    this.quaternaryLabel = quaternaryLabel;
    this.topRow = topRow;
    this.bottomRow = bottomRow;
    this.footerLabel = footerLabel;
  }
}
