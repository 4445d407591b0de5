/*
 * Gives callers the root ConstraintLayout, three text views, a media frame, a shapeable avatar
 * image and a footer row of layout R.layout.W0 as final fields. It inflates the layout for a given
 * parent. The shorter inflate supplies the default component, and the longer one calls
 * inflateInternal and casts the result.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.imageview.ShapeableImageView;
import com.prinelix.toons.R;

public abstract class ShapeImageItemBinding extends ViewDataBinding {
    @NonNull
    public final TextView titleText;
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final TextView timeText;
    @NonNull
    public final LinearLayout footerRow;
    @NonNull
    public final FrameLayout mediaFrame;
    @NonNull
    public final TextView subtitleText;
    @NonNull
    public final ShapeableImageView avatarImage;

    /**
     * Parameters come in this order: root, title, media frame, subtitle, avatar, time, footer.
     * titleText, subtitleText and timeText share a type, so swapping them compiles but binds the
     * wrong view.
     */
    protected ShapeImageItemBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ConstraintLayout rootLayout
        , TextView titleText
        , FrameLayout mediaFrame
        , TextView subtitleText
        , ShapeableImageView avatarImage
        , TextView timeText
        , LinearLayout footerRow
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rootLayout = rootLayout;
        this.titleText = titleText;
        this.mediaFrame = mediaFrame;
        this.subtitleText = subtitleText;
        this.avatarImage = avatarImage;
        this.timeText = timeText;
        this.footerRow = footerRow;
    }
    @NonNull
    public static ShapeImageItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default binding component, which is null unless one was set through
        // DataBindingUtil.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ShapeImageItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // If root is null, attachToRoot has no effect and the view is returned with no parent.
        return (ShapeImageItemBinding) ViewDataBinding.inflateInternal(inflater, R.layout.W0, root, attachToRoot, bindingComponent);
    }
}
