/*
 * Holds a header's linear layout, divider, circular avatar image and name text as final fields, so
 * callers use these views directly instead of looking them up; a subclass passes in views it has
 * already found.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.mikhaellopez.circularimageview.CircularImageView;

public abstract class AvatarHeaderBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout headerLayout;

  @NonNull
  public final View dividerView;

  @NonNull
  public final CircularImageView avatarView;

  @NonNull
  public final TextView nameText;

  protected AvatarHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout headerLayout, View dividerView, CircularImageView avatarView, TextView nameText) {
    // Java requires the super call first, so the views are stored only after the component, root
    // and field count are handed up.
    super(_bindingComponent, _root, _localFieldCount);
    this.headerLayout = headerLayout;
    this.dividerView = dividerView;
    this.avatarView = avatarView;
    this.nameText = nameText;
  }
}
