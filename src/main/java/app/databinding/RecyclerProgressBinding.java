/*
 * Exposes two images, a loading bar, an empty-state text, a RecyclerView and a footer panel for
 * the recycler_progress layout. The inflate overloads create the binding, and the base class
 * passes these views to a subclass's constructor, where each is stored once.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.prinelix.toons.R;

public abstract class RecyclerProgressBinding extends ViewDataBinding {
  @NonNull
  public final ImageView leadImage;

  @NonNull
  public final ImageView trailImage;

  @NonNull
  public final ProgressBar loadingBar;

  @NonNull
  public final TextView emptyText;

  @NonNull
  public final RecyclerView itemList;

  @NonNull
  public final LinearLayout footerPanel;

  protected RecyclerProgressBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView leadImage, ImageView trailImage, ProgressBar loadingBar, TextView emptyText,
      RecyclerView itemList, LinearLayout footerPanel) {
    // Base initialisation must come first. The two ImageView parameters are distinguished only by
    // position, so callers must keep that order.
    super(_bindingComponent, _root, _localFieldCount);
    this.leadImage = leadImage;
    this.trailImage = trailImage;
    this.loadingBar = loadingBar;
    this.emptyText = emptyText;
    this.itemList = itemList;
    this.footerPanel = footerPanel;
  }

  @NonNull
  public static RecyclerProgressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default binding component; this may be null when no component was configured, and
    // the four-argument overload accepts null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static RecyclerProgressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true the inflated root is added to root right away; when false, root
    // only determines layout params.
    return ViewDataBinding.<RecyclerProgressBinding>inflateInternal(inflater, R.layout.recycler_progress, root, attachToRoot, component);
  }
}
