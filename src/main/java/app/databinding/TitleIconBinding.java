/*
 * Holds typed references to two TextViews and an ImageView of one layout, created either by the
 * inflate overloads through ViewDataBinding.inflateInternal or by a subclass constructor.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.prinelix.toons.R;

public abstract class TitleIconBinding extends ViewDataBinding {

    public final TextView detailText;

    public final TextView nameText;

    public final android.widget.ImageView photoView;

    @androidx.annotation.NonNull
    public static TitleIconBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater, @androidx.annotation.Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Adds the view to root only when attachToRoot is true; the cast throws if the layout maps to
     * another binding class.
     */
    @androidx.annotation.NonNull
    public static TitleIconBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater, @androidx.annotation.Nullable android.view.ViewGroup root, boolean attachToRoot, @androidx.annotation.Nullable Object component) {
        return (TitleIconBinding) ViewDataBinding.inflateInternal(inflater, R.layout.h7, root, attachToRoot, component);
    }

    /**
     * The ImageView sits between the two TextViews in the parameters, so the text views are told
     * apart only by position.
     */
    protected TitleIconBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView detailText, android.widget.ImageView photoView,
            TextView nameText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.detailText = detailText;
        this.nameText = nameText;
        this.photoView = photoView;
    }
}
