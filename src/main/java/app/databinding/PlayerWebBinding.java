/*
 * Holds a WebView, a progress bar, four image views and their LinearLayout container from one
 * layout as public final fields, set once by a subclass constructor. Two static inflate methods
 * build the binding, the shorter one supplying the default binding component.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.prinelix.toons.R;

public abstract class PlayerWebBinding extends ViewDataBinding {

    public final ImageView backImage;

    public final LinearLayout container;

    public final ImageView closeImage;

    public final ImageView forwardImage;

    public final ProgressBar progressBar;

    public final ImageView reloadImage;

    public final WebView webView;

    /**
     * The container comes first in the parameter list even though it is declared second among the
     * fields. Each argument goes to the field of the same name.
     */
    protected PlayerWebBinding(Object _bindingComponent, View _root, int _localFieldCount,
            LinearLayout container, ImageView backImage, ImageView forwardImage, ImageView reloadImage,
            ImageView closeImage, WebView webView, ProgressBar progressBar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.container = container;
        this.backImage = backImage;
        this.forwardImage = forwardImage;
        this.reloadImage = reloadImage;
        this.closeImage = closeImage;
        this.webView = webView;
        this.progressBar = progressBar;
    }

    public static PlayerWebBinding inflate(LayoutInflater inflater, ViewGroup root,
            boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static PlayerWebBinding inflate(LayoutInflater inflater, ViewGroup root,
            boolean attachToRoot, Object component) {
        // Inflates R.layout.W5 against root and adds it there only when attachToRoot is true.
        return ViewDataBinding.<PlayerWebBinding>inflateInternal(inflater, R.layout.W5, root, attachToRoot, component);
    }
}
