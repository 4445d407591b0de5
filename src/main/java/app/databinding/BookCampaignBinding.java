/*
 * Holds typed references to the nine views of one inflated layout and declares setters for four
 * data variables whose bodies a subclass supplies. A caller gets an instance from either inflate
 * overload, reads the views from the public final fields, and passes models in through setEnabled,
 * setPremier, setBook and setCampaign. The getters only read the protected m-fields, and this
 * class never writes them, so they stay null until a subclass setter stores a value.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.media3.ui.PlayerView;

import com.google.android.material.imageview.ShapeableImageView;
import com.prinelix.novel.app.models.BookModel;
import com.prinelix.novel.app.models.PremierModel;
import com.prinelix.novel.app.wallet.model.CampaignModel;
import com.prinelix.toons.R;

public abstract class BookCampaignBinding extends ViewDataBinding {
  @NonNull
  public final ShapeableImageView shapeImage;

  @NonNull
  public final PlayerView playerView;

  @NonNull
  public final View divider;

  @NonNull
  public final LinearLayout linearContainer;

  @NonNull
  public final View overlay;

  @NonNull
  public final FrameLayout frameContainer;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final View bottomDivider;

  /**
   * These hold the bound values for a subclass to fill. mEnabled and mLabel have no getter here,
   * and mLabel has no setter either.
   */
  protected Boolean mEnabled;

  protected PremierModel mPremier;

  protected BookModel mBook;

  protected CampaignModel mCampaign;

  protected String mLabel;

  /**
   * Only a subclass can call this. It passes the views it resolved from the layout, and each one
   * is stored as given, in parameter order.
   */
  protected BookCampaignBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ShapeableImageView shapeImage, PlayerView playerView, View divider,
      LinearLayout linearContainer, View overlay, FrameLayout frameContainer, TextView titleText,
      TextView subtitleText, View bottomDivider) {
    super(_bindingComponent, _root, _localFieldCount);
    this.shapeImage = shapeImage;
    this.playerView = playerView;
    this.divider = divider;
    this.linearContainer = linearContainer;
    this.overlay = overlay;
    this.frameContainer = frameContainer;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.bottomDivider = bottomDivider;
  }

  public abstract void setEnabled(@Nullable Boolean enabled);

  public abstract void setPremier(@Nullable PremierModel premier);

  @Nullable
  public PremierModel getPremier() {
    return mPremier;
  }

  public abstract void setBook(@Nullable BookModel book);

  @Nullable
  public BookModel getBook() {
    return mBook;
  }

  public abstract void setCampaign(@Nullable CampaignModel campaign);

  @Nullable
  public CampaignModel getCampaign() {
    return mCampaign;
  }

  /**
   * Passes whatever default component DataBindingUtil currently holds, so a caller without a
   * component gets the same result as the four-argument form called with that value.
   */
  @NonNull
  public static BookCampaignBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * When attachToRoot is true, the inflated view is added to root; when it is false, root only
   * supplies layout parameters. The cast throws ClassCastException unless the binding created for
   * this layout is a BookCampaignBinding.
   */
  @NonNull
  public static BookCampaignBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (BookCampaignBinding) ViewDataBinding.inflateInternal(inflater, R.layout.l5, root, attachToRoot, component);
  }
}
