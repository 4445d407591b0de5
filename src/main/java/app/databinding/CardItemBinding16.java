/*
 * Stores the title and subtitle texts, a main image, a badge image and a card from one layout as
 * final fields, set by a subclass through the protected constructor; there is no inflate method.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

public abstract class CardItemBinding16 extends ViewDataBinding {
  public final TextView title;

  public final ImageView image;

  public final CardView card;

  public final TextView subtitle;

  public final ImageView badge;

  protected CardItemBinding16(Object _bindingComponent, View _root, int _localFieldCount,
      TextView title, ImageView image, CardView card, TextView subtitle, ImageView badge) {
    // title and subtitle share a type, as do image and badge, so their positions must match the
    // subclass call exactly.
    super(_bindingComponent, _root, _localFieldCount);
    this.title = title;
    this.image = image;
    this.card = card;
    this.subtitle = subtitle;
    this.badge = badge;
  }
}
