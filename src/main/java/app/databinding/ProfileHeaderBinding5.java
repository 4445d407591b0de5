/*
 * Holds final references to a profile header layout: an ImageView, a ConstraintLayout, a
 * LinearLayout row and two TextViews. It is abstract with only a protected constructor, so a
 * concrete subclass supplies the views.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class ProfileHeaderBinding5 extends ViewDataBinding {
  @NonNull
  public final ImageView ivProfile;

  @NonNull
  public final ConstraintLayout headerLayout;

  @NonNull
  public final LinearLayout statsRow;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvBio;

  /**
   * Initialises ViewDataBinding with the component, root and local field count, then assigns each
   * view once; the fields are final and cannot be swapped later.
   */
  protected ProfileHeaderBinding5(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivProfile, ConstraintLayout headerLayout, LinearLayout statsRow, TextView tvName,
      TextView tvBio) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivProfile = ivProfile;
    this.headerLayout = headerLayout;
    this.statsRow = statsRow;
    this.tvName = tvName;
    this.tvBio = tvBio;
  }
}
