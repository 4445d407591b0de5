/*
 * Holds typed references to the views of one inflated layout: a RecyclerView, four ImageViews,
 * four TextViews, a plain header View, a LinearLayout, a FrameLayout and a ConstraintLayout. The
 * static inflate overloads create it through ViewDataBinding.inflateInternal, and a subclass
 * assigns the views by position through the protected constructor.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.prinelix.toons.R;

public abstract class RecyclerBinding3 extends ViewDataBinding {

    public final ConstraintLayout contentLayout;

    public final ImageView arrowIcon;

    public final ImageView backgroundImage;

    public final ImageView closeIcon;

    public final LinearLayout actionRow;

    public final FrameLayout overlayFrame;

    public final ImageView logoImage;

    public final RecyclerView itemList;

    public final TextView emptyText;

    public final TextView messageText;

    public final TextView primaryText;

    public final TextView secondaryText;

    public final View headerView;

    /**
     * Supplies the default component, which may be null.
     */
    @androidx.annotation.NonNull
    public static RecyclerBinding3 inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater, @androidx.annotation.Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * attachToRoot decides whether the view is added to root; the cast throws if the layout is
     * bound to a different class.
     */
    @androidx.annotation.NonNull
    public static RecyclerBinding3 inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater, @androidx.annotation.Nullable android.view.ViewGroup root, boolean attachToRoot, @androidx.annotation.Nullable Object component) {
        return (RecyclerBinding3) ViewDataBinding.inflateInternal(inflater, R.layout.b9, root, attachToRoot, component);
    }

    /**
     * Parameter order starts with headerView and ends with arrowIcon, unlike the field order. The
     * four ImageViews and four TextViews share types, so swapping two of them compiles but binds
     * the wrong view.
     */
    protected RecyclerBinding3(Object _bindingComponent, View _root, int _localFieldCount, View headerView, ImageView backgroundImage, ImageView closeIcon,
            RecyclerView itemList, TextView emptyText, ConstraintLayout contentLayout, ImageView logoImage, TextView messageText, LinearLayout actionRow,
            TextView primaryText, TextView secondaryText, FrameLayout overlayFrame, ImageView arrowIcon) {
        super(_bindingComponent, _root, _localFieldCount);
        this.headerView = headerView;
        this.backgroundImage = backgroundImage;
        this.closeIcon = closeIcon;
        this.itemList = itemList;
        this.emptyText = emptyText;
        this.contentLayout = contentLayout;
        this.logoImage = logoImage;
        this.messageText = messageText;
        this.actionRow = actionRow;
        this.primaryText = primaryText;
        this.secondaryText = secondaryText;
        this.overlayFrame = overlayFrame;
        this.arrowIcon = arrowIcon;
    }
}
