/*
 * Exposes the author and title TextViews and the cover ImageView of R.layout.frame_text_3 as final
 * fields that a subclass fills through the protected constructor. Callers obtain instances from
 * inflate, which runs the data binding library's inflation for that layout with the default
 * component.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.prinelix.toons.R;

/**
 * The views of R.layout.frame_text_3 as its Impl maps them, under the names its callers use.
 */
public abstract class FrameTextBinding3 extends ViewDataBinding {
    @NonNull
    public final TextView author;

    @NonNull
    public final ImageView cover;

    @NonNull
    public final TextView title;

    /**
     * author and title are both TextViews, so the subclass must pass them in this parameter order.
     * Exchanging them would compile but swap the views.
     */
    protected FrameTextBinding3(Object _bindingComponent, View _root, int _localFieldCount,
            TextView author,
            ImageView cover,
            TextView title) {
        super(_bindingComponent, _root, _localFieldCount);
        this.author = author;
        this.cover = cover;
        this.title = title;
    }

    @NonNull
    public static FrameTextBinding3 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        // With attachToRoot true and a non-null root, the inflated view is added to root. A
        // non-null root also supplies its layout params.
        return ViewDataBinding.<FrameTextBinding3>inflateInternal(inflater, R.layout.frame_text_3, root, attachToRoot,
                DataBindingUtil.getDefaultComponent());
    }
}
