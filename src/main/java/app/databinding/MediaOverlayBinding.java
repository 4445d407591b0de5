/*
 * Wraps a layout that mixes plain views with a WebView and a LottieAnimationView, exposing a
 * thumbnail, a name text, an overlay frame, an actions container, the web view and the loading
 * animation as final fields. A concrete subclass fills them through the protected constructor, and
 * callers obtain an instance from inflate. The three-argument overload adds the default binding
 * component; the four-argument overload inflates the layout and decides whether its root joins the
 * given parent.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.prinelix.toons.R;

public abstract class MediaOverlayBinding extends ViewDataBinding {

    @NonNull
    public final ImageView thumbImage;
    @NonNull
    public final TextView nameText;
    @NonNull
    public final FrameLayout overlayFrame;
    @NonNull
    public final LinearLayout actionsLayout;
    @NonNull
    public final WebView contentWebView;
    @NonNull
    public final LottieAnimationView loadingAnimation;

    protected MediaOverlayBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView thumbImage,
            TextView nameText, FrameLayout overlayFrame, LinearLayout actionsLayout, WebView contentWebView,
            LottieAnimationView loadingAnimation) {
        super(_bindingComponent, _root, _localFieldCount);
        // The six views are only referenced here; loading web content or starting the animation is
        // left to whoever holds the binding.
        this.thumbImage = thumbImage;
        this.nameText = nameText;
        this.overlayFrame = overlayFrame;
        this.actionsLayout = actionsLayout;
        this.contentWebView = contentWebView;
        this.loadingAnimation = loadingAnimation;
    }

    @NonNull
    public static MediaOverlayBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        // Delegates with DataBindingUtil.getDefaultComponent(), so results match the four-argument
        // call made with that component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static MediaOverlayBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot, @Nullable Object component) {
        // Returns the binding subclass mapped to the layout; the root is added to root only when
        // attachToRoot is true.
        return ViewDataBinding.<MediaOverlayBinding>inflateInternal(inflater, R.layout.s5, root, attachToRoot,
                component);
    }
}
