/*
 * Binds a reader image row: a title, a content panel, a shimmer frame and a WebtoonImageView,
 * taken from the shimmer_image layout. The inflate overloads create instances, and a subclass
 * passes the four views to the protected constructor.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.prinelix.novel.app.reader.WebtoonImageView;
import com.prinelix.toons.R;

public abstract class ShimmerImageBinding extends ViewDataBinding {
  @NonNull
  public final TextView titleText;

  @NonNull
  public final LinearLayout contentPanel;

  @NonNull
  public final ShimmerFrameLayout shimmerLayout;

  @NonNull
  public final WebtoonImageView webtoonImage;

  protected ShimmerImageBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView titleText, LinearLayout contentPanel, ShimmerFrameLayout shimmerLayout,
      WebtoonImageView webtoonImage) {
    // Java requires this call first; once it returns, the four final fields are each assigned
    // exactly once.
    super(_bindingComponent, _root, _localFieldCount);
    this.titleText = titleText;
    this.contentPanel = contentPanel;
    this.shimmerLayout = shimmerLayout;
    this.webtoonImage = webtoonImage;
  }

  @NonNull
  public static ShimmerImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The default component may be null if none was set; it is handed on unchanged.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ShimmerImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // If attachToRoot is true the inflated root joins root; otherwise root is used only for layout
    // params, and attaching is left to the caller.
    return ViewDataBinding.<ShimmerImageBinding>inflateInternal(inflater, R.layout.shimmer_image, root, attachToRoot, component);
  }
}
