/*
 * Exposes a profile header's backdrop and placeholder images, a ShapeableImageView, a ProgressBar,
 * two AppCompatTextView labels and the enclosing ConstraintLayout. inflate passes
 * R.layout.profile_header to ViewDataBinding.inflateInternal and casts the result to this type.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.imageview.ShapeableImageView;
import com.prinelix.toons.R;

public abstract class ProfileHeaderBinding extends ViewDataBinding {
   public final ImageView backdropImage;
   public final ShapeableImageView profileImage;
   public final AppCompatTextView profileText;
   public final ConstraintLayout profileContainer;
   public final ProgressBar profifeProgress;
   public final ImageView profilePlaceholder;
   public final AppCompatTextView profilleName;

   /**
    * Two ImageViews (backdropImage, profilePlaceholder) and two AppCompatTextViews (profileText,
    * profilleName) are passed here. Swapping either pair still compiles but binds the wrong view,
    * so keep this order.
    */
   protected ProfileHeaderBinding(Object bindingComponent, View root, int localFieldCount, ImageView backdropImage, ImageView profilePlaceholder, ConstraintLayout profileContainer, ShapeableImageView profileImage, ProgressBar profifeProgress, AppCompatTextView profileText, AppCompatTextView profilleName) {
      super(bindingComponent, root, localFieldCount);
      this.backdropImage = backdropImage;
      this.profilePlaceholder = profilePlaceholder;
      this.profileContainer = profileContainer;
      this.profileImage = profileImage;
      this.profifeProgress = profifeProgress;
      this.profileText = profileText;
      this.profilleName = profilleName;
   }

   /**
    * Uses DataBindingUtil's default binding component; the four-argument form takes an explicit
    * one.
    */
   public static ProfileHeaderBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
      return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
   }

   public static ProfileHeaderBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent, Object bindingComponent) {
      return (ProfileHeaderBinding)ViewDataBinding.inflateInternal(inflater, R.layout.profile_header, parent, attachToParent, bindingComponent);
   }
}
