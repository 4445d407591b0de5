/*
 * Exposes an icon, a LinearLayout, a FrameLayout, a platform WebView and a title text of layout
 * R.layout.d0 as final fields. It inflates that layout detached from any parent. The one-argument
 * inflate adds the default binding component.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.prinelix.toons.R;

public abstract class WebPageBinding3 extends ViewDataBinding {
    @NonNull
    public final ImageView iconImage;
    @NonNull
    public final LinearLayout contentRow;
    @NonNull
    public final FrameLayout contentFrame;
    @NonNull
    public final WebView webView;
    @NonNull
    public final TextView titleText;

    /**
     * Views are stored by parameter name, in the same order as the fields are declared.
     */
    protected WebPageBinding3(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView iconImage
        , LinearLayout contentRow
        , FrameLayout contentFrame
        , WebView webView
        , TextView titleText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.iconImage = iconImage;
        this.contentRow = contentRow;
        this.contentFrame = contentFrame;
        this.webView = webView;
        this.titleText = titleText;
    }
    @NonNull
    public static WebPageBinding3 inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static WebPageBinding3 inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // A null parent and attachToRoot false return a tree with no parent, so callers add
        // getRoot() themselves. The cast throws ClassCastException if the layout maps to another
        // binding class.
        return (WebPageBinding3) ViewDataBinding.inflateInternal(inflater, R.layout.d0, null, false, bindingComponent);
    }
}
