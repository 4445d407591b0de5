/*
 * Gives code outside the layout direct, typed handles to the views of R.layout.S0 so it can work
 * with them without looking them up by id. These include a TextInputEditText, a RecyclerView, a
 * Button and a plain View. A subclass passes every view to the protected constructor, which stores
 * them in final fields. Callers enter through the static inflate methods, the shorter of which
 * supplies DataBindingUtil's default component.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textfield.TextInputEditText;
import com.prinelix.toons.R;

/**
 * Twenty-two views of R.layout.S0. Types repeat: seven ImageViews, four TextViews, three LinearLayouts,
 * two CardViews and two ConstraintLayouts.
 */
public abstract class EditProfileBinding extends ViewDataBinding {
  @NonNull
  public final ImageView avatarImage;

  @NonNull
  public final Button saveButton;

  @NonNull
  public final ConstraintLayout formLayout;

  @NonNull
  public final LinearLayout infoLayout;

  @NonNull
  public final CardView profileCard;

  /**
   * Declared only as View, so no widget-specific calls are available on it.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final CardView bannerCard;

  @NonNull
  public final ImageView backImage;

  @NonNull
  public final ImageView editImage;

  @NonNull
  public final ImageView cameraImage;

  @NonNull
  public final ImageView removeImage;

  @NonNull
  public final ConstraintLayout footerLayout;

  @NonNull
  public final LinearLayout actionLayout;

  /**
   * Declared as TextInputEditText rather than TextView, so editable-text methods are available
   * without a cast.
   */
  @NonNull
  public final TextInputEditText inputField;

  /**
   * Holds the RecyclerView itself; nothing here sets an adapter or layout manager, so the caller
   * must attach them before items can show.
   */
  @NonNull
  public final RecyclerView tagList;

  @NonNull
  public final TextView hintText;

  @NonNull
  public final LinearLayout chipLayout;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final TextView bioText;

  @NonNull
  public final TextView countText;

  /**
   * The next two fields have the same type, so they are easy to swap by mistake in the constructor
   * call.
   */
  @NonNull
  public final ImageView ivSelCountryLogo;

  @NonNull
  public final ImageView inpIvSelCountryLogo;

  /**
   * With so many parameters of one type, the compiler cannot catch a reordered argument. Passing
   * inpIvSelCountryLogo where ivSelCountryLogo is expected would bind each field to the other
   * view, and the same holds for hintText, nameText, bioText and countText.
   */
  protected EditProfileBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView avatarImage, Button saveButton, ConstraintLayout formLayout,
      LinearLayout infoLayout, CardView profileCard, View divider, CardView bannerCard,
      ImageView backImage, ImageView editImage, ImageView cameraImage, ImageView removeImage,
      ConstraintLayout footerLayout, LinearLayout actionLayout, TextInputEditText inputField,
      RecyclerView tagList, TextView hintText, LinearLayout chipLayout, TextView nameText,
      TextView bioText, TextView countText, ImageView ivSelCountryLogo,
      ImageView inpIvSelCountryLogo) {
    // Java requires this call before the field assignments; the local field count passed here
    // sizes the superclass's table of observed fields.
    super(_bindingComponent, _root, _localFieldCount);
    this.avatarImage = avatarImage;
    this.saveButton = saveButton;
    this.formLayout = formLayout;
    this.infoLayout = infoLayout;
    this.profileCard = profileCard;
    this.divider = divider;
    this.bannerCard = bannerCard;
    this.backImage = backImage;
    this.editImage = editImage;
    this.cameraImage = cameraImage;
    this.removeImage = removeImage;
    this.footerLayout = footerLayout;
    this.actionLayout = actionLayout;
    this.inputField = inputField;
    this.tagList = tagList;
    this.hintText = hintText;
    this.chipLayout = chipLayout;
    this.nameText = nameText;
    this.bioText = bioText;
    this.countText = countText;
    this.ivSelCountryLogo = ivSelCountryLogo;
    this.inpIvSelCountryLogo = inpIvSelCountryLogo;
  }

  @NonNull
  public static EditProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards with DataBindingUtil.getDefaultComponent(), which may be null if no default
    // component was installed.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static EditProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true and a non-null root, the inflated view is added to root. The cast
    // fails with ClassCastException unless R.layout.S0 maps to an EditProfileBinding subclass.
    return (EditProfileBinding) ViewDataBinding.inflateInternal(inflater, R.layout.S0, root, attachToRoot, component);
  }
}
