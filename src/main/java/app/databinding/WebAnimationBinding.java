package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.prinelix.toons.R;

/**
 * Typed holder for layout f5, which combines a cover image, a player frame, a WebView, a Lottie
 * animation and a message.
 */
public abstract class WebAnimationBinding extends ViewDataBinding {

    @NonNull
    public final ImageView coverImage;
    @NonNull
    public final FrameLayout playerContainer;
    @NonNull
    public final WebView webView;
    @NonNull
    public final LottieAnimationView animationView;
    @NonNull
    public final TextView messageText;

    /**
     * Fields are assigned in parameter order. Subclasses must pass the views in this same order.
     */
    protected WebAnimationBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView coverImage,
            FrameLayout playerContainer, WebView webView, LottieAnimationView animationView,
            TextView messageText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.coverImage = coverImage;
        this.playerContainer = playerContainer;
        this.webView = webView;
        this.animationView = animationView;
        this.messageText = messageText;
    }

    @NonNull
    public static WebAnimationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        // Defaults the binding component so callers need only the inflater, parent and attach
        // flag.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static WebAnimationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot, @Nullable Object component) {
        // attachToRoot true adds the result to root immediately. With a null root, layout
        // parameters from the XML root are dropped.
        return ViewDataBinding.<WebAnimationBinding>inflateInternal(inflater, R.layout.f5, root, attachToRoot,
                component);
    }
}
