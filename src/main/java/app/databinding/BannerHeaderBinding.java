/*
 * Holds a RoundedImageView and a ConstraintLayout taken from the layout R.layout.A2, plus a slot
 * for a BannerHeaderModel, on top of ViewDataBinding. Callers get an instance from one of the two
 * static inflate methods and then pass the model to setBanner, which a subclass implements. The
 * two inflate methods differ only in whether the DataBindingComponent is passed in or taken from
 * DataBindingUtil's default.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.makeramen.roundedimageview.RoundedImageView;
import com.prinelix.novel.app.wallet.model.BannerHeaderModel;
import com.prinelix.toons.R;

public abstract class BannerHeaderBinding extends ViewDataBinding {
  /**
   * Only declared here: no code in this class reads or writes it, so what setBanner does with the
   * model is decided in the subclass.
   */
  protected BannerHeaderModel mBanner;

  @NonNull
  public final RoundedImageView bannerImage;

  @NonNull
  public final ConstraintLayout bannerLayout;

  protected BannerHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RoundedImageView bannerImage, ConstraintLayout bannerLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bannerImage = bannerImage;
    this.bannerLayout = bannerLayout;
  }

  @NonNull
  public static BannerHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // DataBindingUtil.getDefaultComponent() returns whatever was last set as the default, which
    // may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static BannerHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true and a non-null root, the inflated view is added to root. The cast
    // holds only if the data binding library maps R.layout.A2 to a subclass of this type;
    // otherwise it throws ClassCastException.
    return (BannerHeaderBinding) ViewDataBinding.inflateInternal(inflater, R.layout.A2, root, attachToRoot, component);
  }

  public abstract void setBanner(@Nullable BannerHeaderModel banner);
}
