/*
 * Exposes a review form's rating bar and value label, comment input and row, upload button,
 * avatar, Lottie animation with its icon, title and date label. Both inflate overloads pass a null
 * parent and attachToParent false. The root therefore comes back unattached, and its root layout_
 * attributes are ignored at inflation.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatRatingBar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.prinelix.toons.R;

public abstract class ReviewFormBinding extends ViewDataBinding {
   public final ImageView avatarView;
   public final LinearLayout commentRow;
   public final EditText commentText;
   public final TextView dateLabel;
   public final AppCompatRatingBar ratingBar;
   public final FrameLayout ratingContainer;
   public final LottieAnimationView readingAnim;
   public final ImageView readingIcon;
   public final TextView ratingValue;
   public final TextView titleText;
   public final Button uploadButton;

   /**
    * The parameter order differs from the field order. avatarView and readingIcon are both
    * ImageViews, and ratingValue, titleText and dateLabel are all TextViews, so each must keep its
    * position here.
    */
   protected ReviewFormBinding(Object bindingComponent, View root, int localFieldCount, ImageView avatarView, EditText commentText, LottieAnimationView readingAnim, ImageView readingIcon, LinearLayout commentRow, FrameLayout ratingContainer, AppCompatRatingBar ratingBar, TextView ratingValue, Button uploadButton, TextView titleText, TextView dateLabel) {
      super(bindingComponent, root, localFieldCount);
      this.avatarView = avatarView;
      this.commentText = commentText;
      this.readingAnim = readingAnim;
      this.readingIcon = readingIcon;
      this.commentRow = commentRow;
      this.ratingContainer = ratingContainer;
      this.ratingBar = ratingBar;
      this.ratingValue = ratingValue;
      this.uploadButton = uploadButton;
      this.titleText = titleText;
      this.dateLabel = dateLabel;
   }

   /**
    * Short form that uses DataBindingUtil's default binding component.
    */
   public static ReviewFormBinding inflate(LayoutInflater inflater) {
      return inflate(inflater, DataBindingUtil.getDefaultComponent());
   }

   public static ReviewFormBinding inflate(LayoutInflater inflater, Object bindingComponent) {
      return (ReviewFormBinding)ViewDataBinding.inflateInternal(inflater, R.layout.review_form, null, false, bindingComponent);
   }
}
