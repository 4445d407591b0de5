/*
 * Exposes nine views of one layout as public final fields and provides two static inflate entry
 * points. A subclass constructor stores each view once. The three-argument inflate supplies the
 * default binding component and delegates to the four-argument form, which inflates the layout and
 * returns its binding.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.prinelix.toons.R;

public abstract class CardItemBinding10 extends ViewDataBinding {

    public final CardView cardView;

    public final TextView titleText;

    public final Button actionButton;

    public final View divider;

    public final TextView dateText;

    public final TextView authorText;

    public final TextView countText;

    public final LinearLayout footerLayout;

    public final TextView statusText;

    /**
     * Each view argument is stored unchanged in the field of the same name, so these references
     * stay fixed for the binding's lifetime.
     */
    protected CardItemBinding10(Object _bindingComponent, View _root, int _localFieldCount,
            CardView cardView, TextView titleText, Button actionButton, View divider,
            TextView dateText, TextView authorText, TextView countText, LinearLayout footerLayout,
            TextView statusText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.cardView = cardView;
        this.titleText = titleText;
        this.actionButton = actionButton;
        this.divider = divider;
        this.dateText = dateText;
        this.authorText = authorText;
        this.countText = countText;
        this.footerLayout = footerLayout;
        this.statusText = statusText;
    }

    public static CardItemBinding10 inflate(LayoutInflater inflater, ViewGroup root,
            boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static CardItemBinding10 inflate(LayoutInflater inflater, ViewGroup root,
            boolean attachToRoot, Object component) {
        // inflateInternal inflates R.layout.C6 against root, adds the result to root only when
        // attachToRoot is true, and returns the binding made by the given component.
        return ViewDataBinding.<CardItemBinding10>inflateInternal(inflater, R.layout.C6, root, attachToRoot, component);
    }
}
