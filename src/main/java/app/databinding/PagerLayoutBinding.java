/*
 * Holds two LinearLayouts, a TextView, an ImageView and a ViewPager2 from R.layout.A0 as final
 * fields. Its inflate methods accept no parent, so the result always starts detached. The shorter
 * inflate form passes DataBindingUtil's default component to the longer one.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.prinelix.toons.R;

public abstract class PagerLayoutBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout headerLayout;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final LinearLayout bodyLayout;

  @NonNull
  public final ImageView logoImage;

  @NonNull
  public final ViewPager2 pager;

  /**
   * headerLayout and bodyLayout are both LinearLayout and are assigned by position, so swapping
   * them compiles but exchanges the two references.
   */
  protected PagerLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout headerLayout, TextView titleText, LinearLayout bodyLayout, ImageView logoImage,
      ViewPager2 pager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.headerLayout = headerLayout;
    this.titleText = titleText;
    this.bodyLayout = bodyLayout;
    this.logoImage = logoImage;
    this.pager = pager;
  }

  @NonNull
  public static PagerLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // The default component may be null, and is then passed on unchanged.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static PagerLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with a null parent and attachToRoot false, so the root element's layout parameters
    // are not applied by LayoutInflater. The caller has to add the returned root view to a
    // container.
    return (PagerLayoutBinding) ViewDataBinding.inflateInternal(inflater, R.layout.A0, null, false, component);
  }
}
