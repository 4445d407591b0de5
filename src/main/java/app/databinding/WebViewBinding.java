/*
 * Abstract holder for a ConstraintLayout and an AdvancedWebView, with static helpers that inflate
 * R.layout.W8 and return its binding. The short helper supplies the default DataBindingComponent
 * to the full one.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.prinelix.novel.app.mobile.utils.AdvancedWebView;
import com.prinelix.toons.R;

public abstract class WebViewBinding extends ViewDataBinding {
    public final ConstraintLayout root;

    public final AdvancedWebView webView;

    protected WebViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ConstraintLayout root, AdvancedWebView webView) {
        // The public root field is whatever ConstraintLayout the subclass passes. It is set
        // independently of the _root handed to ViewDataBinding.
        super(_bindingComponent, _root, _localFieldCount);
        this.root = root;
        this.webView = webView;
    }

    /**
     * The parameter named root here is the parent ViewGroup, not the root field.
     */
    public static WebViewBinding inflate(LayoutInflater inflater,
            ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static WebViewBinding inflate(LayoutInflater inflater,
            ViewGroup root, boolean attachToRoot, Object component) {
        // This cast holds only while R.layout.W8 maps to a subclass of this binding.
        return ViewDataBinding.<WebViewBinding>inflateInternal(inflater, R.layout.W8, root, attachToRoot, component);
    }
}
