/*
 * Holds typed references to nine views of a detail layout: text fields, a divider, a cover image,
 * a badge image and a card. It declares no inflate method, so an instance exists only as a
 * subclass built through this constructor.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

public abstract class DetailTextBinding extends ViewDataBinding {
  @NonNull
  public final TextView title;

  @NonNull
  public final View divider;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final TextView author;

  @NonNull
  public final ImageView cover;

  @NonNull
  public final CardView card;

  @NonNull
  public final TextView price;

  @NonNull
  public final TextView description;

  @NonNull
  public final ImageView badge;

  /**
   * Callers must pass the views in this parameter order. Swapping two of the TextViews still
   * compiles but binds the wrong view to each field.
   */
  protected DetailTextBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView title, View divider, TextView subtitle, TextView author, ImageView cover,
      CardView card, TextView price, TextView description, ImageView badge) {
    super(_bindingComponent, _root, _localFieldCount);
    this.title = title;
    this.divider = divider;
    this.subtitle = subtitle;
    this.author = author;
    this.cover = cover;
    this.card = card;
    this.price = price;
    this.description = description;
    this.badge = badge;
  }
}
