/*
 * Collects the views of a dashboard-style screen into final fields. These are five text views, a
 * RecyclerView, nine LinearLayout rows, an image view, a Lottie animation view and a
 * RelativeLayout container. With no inflate method and a protected constructor, instances exist
 * only through a subclass that finds these views and supplies them.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;

public abstract class DashboardBinding extends ViewDataBinding {
  public final TextView titleText;

  public final RecyclerView recyclerList;

  public final TextView headerText;

  public final TextView subtitleText;

  public final LinearLayout rowOne;

  public final LinearLayout rowTwo;

  public final LinearLayout rowThree;

  public final LinearLayout rowFour;

  public final LinearLayout rowFive;

  public final ImageView iconImage;

  public final LottieAnimationView animation;

  public final TextView badgeText;

  public final RelativeLayout relativeContainer;

  public final LinearLayout rowSix;

  public final TextView footerText;

  public final LinearLayout rowSeven;

  public final LinearLayout rowEight;

  public final LinearLayout rowNine;

  protected DashboardBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView titleText, RecyclerView recyclerList, TextView headerText, TextView subtitleText,
      LinearLayout rowOne, LinearLayout rowTwo, LinearLayout rowThree, LinearLayout rowFour,
      LinearLayout rowFive, ImageView iconImage, LottieAnimationView animation, TextView badgeText,
      RelativeLayout relativeContainer, LinearLayout rowSix, TextView footerText,
      LinearLayout rowSeven, LinearLayout rowEight, LinearLayout rowNine) {
    // Java requires the superclass call first. After it, the eighteen view arguments map
    // one-to-one onto the fields, so adding or moving a view means changing the parameter, the
    // field and the subclass's argument order together; otherwise a view lands in the wrong field.
    super(_bindingComponent, _root, _localFieldCount);
    this.titleText = titleText;
    this.recyclerList = recyclerList;
    this.headerText = headerText;
    this.subtitleText = subtitleText;
    this.rowOne = rowOne;
    this.rowTwo = rowTwo;
    this.rowThree = rowThree;
    this.rowFour = rowFour;
    this.rowFive = rowFive;
    this.iconImage = iconImage;
    this.animation = animation;
    this.badgeText = badgeText;
    this.relativeContainer = relativeContainer;
    this.rowSix = rowSix;
    this.footerText = footerText;
    this.rowSeven = rowSeven;
    this.rowEight = rowEight;
    this.rowNine = rowNine;
  }
}
