/*
 * Holds the views of the loading_action layout: an icon, caption and footer texts, and a
 * LoadingButton inside the root constraint layout. inflate adds the default binding component and
 * delegates to inflateWithComponent. That method inflates through ViewDataBinding.inflateInternal
 * and casts the result, and the constructor assigns each view once.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.kusu.loadingbutton.LoadingButton;
import com.prinelix.toons.R;

public abstract class LoadingActionBinding extends ViewDataBinding {
    public final LoadingButton actionButton;
    public final TextView captionText;
    public final ConstraintLayout rootLayout;
    public final TextView footerText;
    public final ImageView iconImage;

    /**
     * Parameter order (icon, button, caption, root, footer) differs from the field order;
     * captionText and footerText share a type, so swapping them compiles silently.
     */
    protected LoadingActionBinding(Object bindingComponent, View rootView, int viewCount, ImageView iconImage,
            LoadingButton actionButton, TextView captionText, ConstraintLayout rootLayout, TextView footerText) {
        super(bindingComponent, rootView, viewCount);
        this.iconImage = iconImage;
        this.actionButton = actionButton;
        this.captionText = captionText;
        this.rootLayout = rootLayout;
        this.footerText = footerText;
    }

    public static LoadingActionBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToRoot) {
        return inflateWithComponent(inflater, parent, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static LoadingActionBinding inflateWithComponent(LayoutInflater inflater, ViewGroup parent,
            boolean attachToRoot, Object bindingComponent) {
        return (LoadingActionBinding) ViewDataBinding.inflateInternal(inflater, R.layout.loading_action, parent,
                attachToRoot, bindingComponent);
    }
}
