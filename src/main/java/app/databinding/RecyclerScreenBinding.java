/*
 * Holds the twelve views of a list screen and inflates that layout. The views are a divider, three
 * images, a RecyclerView, three text views, a constraint content area, two linear rows and a frame
 * container. Both inflate overloads end in inflateInternal; the shorter one only fills in the
 * default binding component. The returned binding exposes each view as a final field, so callers
 * reach views without findViewById lookups.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.prinelix.toons.R;

public abstract class RecyclerScreenBinding extends ViewDataBinding {

    @NonNull
    public final View dividerView;
    @NonNull
    public final ImageView avatarImage;
    @NonNull
    public final ImageView backImage;
    @NonNull
    public final RecyclerView itemsList;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final ConstraintLayout contentLayout;
    @NonNull
    public final LinearLayout footerLayout;
    @NonNull
    public final TextView subtitleText;
    @NonNull
    public final TextView countText;
    @NonNull
    public final FrameLayout containerFrame;
    @NonNull
    public final ImageView iconImage;
    @NonNull
    public final LinearLayout actionsLayout;

    /**
     * Parameter order is the only link between each view and its field: there are three
     * ImageViews, three TextViews and two LinearLayouts, and any swap within one of those groups
     * compiles but binds the wrong view.
     */
    protected RecyclerScreenBinding(Object _bindingComponent, View _root, int _localFieldCount
            , View dividerView, ImageView avatarImage, ImageView backImage, RecyclerView itemsList
            , TextView titleText, ConstraintLayout contentLayout, LinearLayout footerLayout
            , TextView subtitleText, TextView countText, FrameLayout containerFrame
            , ImageView iconImage, LinearLayout actionsLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.dividerView = dividerView;
        this.avatarImage = avatarImage;
        this.backImage = backImage;
        this.itemsList = itemsList;
        this.titleText = titleText;
        this.contentLayout = contentLayout;
        this.footerLayout = footerLayout;
        this.subtitleText = subtitleText;
        this.countText = countText;
        this.containerFrame = containerFrame;
        this.iconImage = iconImage;
        this.actionsLayout = actionsLayout;
    }

    @NonNull
    public static RecyclerScreenBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates with DataBindingUtil.getDefaultComponent(), which is whatever component was
        // set process-wide, or null if none was.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static RecyclerScreenBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // root supplies LayoutParams for the top view when non-null; attachToRoot true also adds
        // the view to root, so the caller must not add getRoot() a second time.
        return ViewDataBinding.<RecyclerScreenBinding>inflateInternal(inflater, R.layout.a9, root, attachToRoot, component);
    }
}
