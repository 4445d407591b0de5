/*
 * Holds the views of an item layout as final fields: number, duration, date, view-count and
 * like-count texts, a thumbnail inside a CardView, and a lock view typed only as View. The static
 * inflate pair creates an instance. The three-argument form passes the default binding component
 * to the four-argument form, which leaves inflation and view lookup to the data binding library.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.prinelix.toons.R;

public abstract class ChapterItemBinding extends ViewDataBinding {
  @NonNull
  public final TextView numberText;

  @NonNull
  public final View lockIcon;

  @NonNull
  public final TextView durationText;

  @NonNull
  public final TextView dateText;

  @NonNull
  public final ImageView thumbnail;

  @NonNull
  public final CardView thumbnailCard;

  @NonNull
  public final TextView viewsText;

  @NonNull
  public final TextView likesText;

  /**
   * Five TextView parameters share a type, so numberText, durationText, dateText, viewsText and
   * likesText must keep this order; a mix-up compiles but binds the wrong view.
   */
  protected ChapterItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView numberText, View lockIcon, TextView durationText, TextView dateText,
      ImageView thumbnail, CardView thumbnailCard, TextView viewsText, TextView likesText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.numberText = numberText;
    this.lockIcon = lockIcon;
    this.durationText = durationText;
    this.dateText = dateText;
    this.thumbnail = thumbnail;
    this.thumbnailCard = thumbnailCard;
    this.viewsText = viewsText;
    this.likesText = likesText;
  }

  @NonNull
  public static ChapterItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * A non-null component passed here is used instead of the default one for this binding.
   */
  @NonNull
  public static ChapterItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ChapterItemBinding>inflateInternal(inflater, R.layout.Q7, root, attachToRoot, component);
  }
}
