/*
 * Holds typed references to a button, an icon and two text views of one inflated layout, handed in
 * by a subclass constructor. The static inflate overloads go through
 * ViewDataBinding.inflateInternal with no parent view, so callers attach the returned root
 * themselves.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.prinelix.toons.R;

public abstract class ActionPanelBinding3 extends ViewDataBinding {

    public final Button actionButton;

    public final androidx.appcompat.widget.AppCompatImageView iconView;

    public final androidx.appcompat.widget.AppCompatTextView titleView;

    public final androidx.appcompat.widget.AppCompatTextView subtitleView;

    /**
     * Fills in the process-wide default binding component, which may be null, and defers to the
     * two-argument overload.
     */
    @androidx.annotation.NonNull
    public static ActionPanelBinding3 inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Passes a null parent and false for attach, so the root comes back detached; the cast throws
     * if the layout is bound to a different binding class.
     */
    @androidx.annotation.NonNull
    public static ActionPanelBinding3 inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater,
            @androidx.annotation.Nullable Object component) {
        return (ActionPanelBinding3) ViewDataBinding.inflateInternal(inflater, R.layout.U6, null, false, component);
    }

    protected ActionPanelBinding3(Object _bindingComponent, View _root, int _localFieldCount, Button actionButton, androidx.appcompat.widget.AppCompatImageView iconView,
            androidx.appcompat.widget.AppCompatTextView titleView, androidx.appcompat.widget.AppCompatTextView subtitleView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.actionButton = actionButton;
        this.iconView = iconView;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
    }
}
