/*
 * Holds two LinearLayouts, leftPanel and rightPanel, and two TextViews of one layout, and inflates
 * that layout. The three-argument inflate passes the default binding component to the
 * four-argument form, which calls inflateInternal with a fixed layout resource.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class TwoColumnBinding extends ViewDataBinding {
  public final LinearLayout leftPanel;

  public final TextView titleText;

  public final TextView subtitleText;

  public final LinearLayout rightPanel;

  /**
   * Parameter order matches field order, but both TextViews share a type. Swapping titleText and
   * subtitleText at a call site would compile and fill the wrong fields.
   */
  protected TwoColumnBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout leftPanel, TextView titleText, TextView subtitleText, LinearLayout rightPanel) {
    super(_bindingComponent, _root, _localFieldCount);
    this.leftPanel = leftPanel;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.rightPanel = rightPanel;
  }

  public static TwoColumnBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  public static TwoColumnBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot, Object component) {
    return ViewDataBinding.<TwoColumnBinding>inflateInternal(inflater, com.prinelix.toons.R.layout.t, root, attachToRoot, component);
  }
}
