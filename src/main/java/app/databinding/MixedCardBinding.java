/*
 * Typed holder for a mixed card layout: two FrameLayouts, two LinearLayout columns, a
 * ConstraintLayout, a CardView, a badge icon and two text views. A subclass resolves the nine
 * views and supplies them through the protected constructor.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class MixedCardBinding extends ViewDataBinding {
  public final FrameLayout frameOne;

  public final LinearLayout leftColumn;

  public final LinearLayout rightColumn;

  public final TextView titleText;

  public final ConstraintLayout contentLayout;

  public final FrameLayout badgeFrame;

  public final ImageView badgeIcon;

  public final CardView cardView;

  public final TextView captionText;

  protected MixedCardBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout frameOne, LinearLayout leftColumn, LinearLayout rightColumn, TextView titleText,
      ConstraintLayout contentLayout, FrameLayout badgeFrame, ImageView badgeIcon,
      CardView cardView, TextView captionText) {
    // After the required superclass call, each of the nine views is stored once in its final
    // field. Callers must keep argument order identical to this parameter list.
    super(_bindingComponent, _root, _localFieldCount);
    this.frameOne = frameOne;
    this.leftColumn = leftColumn;
    this.rightColumn = rightColumn;
    this.titleText = titleText;
    this.contentLayout = contentLayout;
    this.badgeFrame = badgeFrame;
    this.badgeIcon = badgeIcon;
    this.cardView = cardView;
    this.captionText = captionText;
  }
}
