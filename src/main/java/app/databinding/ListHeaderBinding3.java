/*
 * Gives typed access to a layout holding a title and a footer text, an icon, a body container and
 * a RecyclerView, each assigned once by a subclass constructor. Instances are created through
 * inflate: the three-argument overload fills in the default binding component and the
 * four-argument overload performs the inflation. No adapter or layout manager is set on the
 * RecyclerView here, so the code that inflates must supply them.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.prinelix.toons.R;

public abstract class ListHeaderBinding3 extends ViewDataBinding {

    @NonNull
    public final TextView titleText;
    @NonNull
    public final LinearLayout bodyLayout;
    @NonNull
    public final ImageView iconImage;
    @NonNull
    public final RecyclerView itemsList;
    @NonNull
    public final TextView footerText;

    protected ListHeaderBinding3(Object _bindingComponent, View _root, int _localFieldCount, TextView titleText,
            LinearLayout bodyLayout, ImageView iconImage, RecyclerView itemsList, TextView footerText) {
        super(_bindingComponent, _root, _localFieldCount);
        // titleText and footerText are both TextView, so only argument order decides which view
        // each field refers to.
        this.titleText = titleText;
        this.bodyLayout = bodyLayout;
        this.iconImage = iconImage;
        this.itemsList = itemsList;
        this.footerText = footerText;
    }

    @NonNull
    public static ListHeaderBinding3 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        // Same as calling the four-argument form with DataBindingUtil.getDefaultComponent() as the
        // component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ListHeaderBinding3 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot, @Nullable Object component) {
        // The inflated root is attached to root only if attachToRoot is true; with false, root is
        // used just for layout parameters.
        return ViewDataBinding.<ListHeaderBinding3>inflateInternal(inflater, R.layout.R4, root, attachToRoot,
                component);
    }
}
