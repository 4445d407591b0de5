/*
 * Holds the thirteen views of R.layout.pane_item as public final fields and offers an inflate
 * entry point that builds the concrete binding for that layout. A subclass supplies the views
 * through the protected constructor, which stores each argument under the field of the same name.
 * The superclass receives the component, the root and the count of observed fields.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.prinelix.toons.R;

/**
 * The views of R.layout.pane_item as its Impl maps them, under the names its callers use.
 */
public abstract class PaneItemBinding extends ViewDataBinding {
    @NonNull
    public final TextView textView11;

    @NonNull
    public final FrameLayout frameLayout4;

    @NonNull
    public final View actionButton;

    @NonNull
    public final View downloadPrefer;

    @NonNull
    public final Button notificationPrefer;

    @NonNull
    public final FrameLayout preferRoot;

    @NonNull
    public final FrameLayout subcriptionRoot;

    @NonNull
    public final View view8;

    @NonNull
    public final View subscriptionPrefer;

    @NonNull
    public final FrameLayout frameLayout6;

    @NonNull
    public final FrameLayout supportRoot;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final FrameLayout userConsent;

    /**
     * Parameter order is the contract with the subclass. Several neighbours share a type, such as
     * preferRoot and subcriptionRoot, which are both FrameLayouts, so swapping them would still
     * compile yet point each field at the other's view.
     */
    protected PaneItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
            TextView textView11,
            FrameLayout frameLayout4,
            View actionButton,
            View downloadPrefer,
            Button notificationPrefer,
            FrameLayout preferRoot,
            FrameLayout subcriptionRoot,
            View view8,
            View subscriptionPrefer,
            FrameLayout frameLayout6,
            FrameLayout supportRoot,
            TextView titleText,
            FrameLayout userConsent) {
        super(_bindingComponent, _root, _localFieldCount);
        this.textView11 = textView11;
        this.frameLayout4 = frameLayout4;
        this.actionButton = actionButton;
        this.downloadPrefer = downloadPrefer;
        this.notificationPrefer = notificationPrefer;
        this.preferRoot = preferRoot;
        this.subcriptionRoot = subcriptionRoot;
        this.view8 = view8;
        this.subscriptionPrefer = subscriptionPrefer;
        this.frameLayout6 = frameLayout6;
        this.supportRoot = supportRoot;
        this.titleText = titleText;
        this.userConsent = userConsent;
    }

    @NonNull
    public static PaneItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        // Uses the default DataBindingComponent. With attachToRoot true the inflated view is added
        // to root; with false, root only supplies layout parameters; a null root with false
        // returns a detached tree.
        return ViewDataBinding.<PaneItemBinding>inflateInternal(inflater, R.layout.pane_item, root, attachToRoot,
                DataBindingUtil.getDefaultComponent());
    }
}
