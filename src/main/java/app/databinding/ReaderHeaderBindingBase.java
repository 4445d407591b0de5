/*
 * Abstract base for a header layout that keeps seven final view references and adds static inflate
 * factories. The one-argument inflate uses the default binding component and delegates to the
 * two-argument form. That form inflates the only_convo_header layout with no parent, leaves it
 * unattached and casts the result to this type.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.prinelix.toons.R;

public abstract class ReaderHeaderBindingBase extends ViewDataBinding {
    @NonNull
    public final TextView authorName;
    @NonNull
    public final AppCompatImageView channelImage;
    @NonNull
    public final TextView channelName;
    @NonNull
    public final TextView followTextName;
    @NonNull
    public final FrameLayout frameLayout;
    @NonNull
    public final LinearLayout followWantChannel;
    @NonNull
    public final ImageView headerImage;

    /**
     * Stores each view once after ViewDataBinding is set up. The parameter order, starting with
     * frameLayout and followWantChannel, is the order subclasses must pass the views in, and it
     * differs from the field declaration order.
     */
    protected ReaderHeaderBindingBase(final Object _bindingComponent, final View _root, final int _localFieldCount
            , final FrameLayout frameLayout, final LinearLayout followWantChannel, final TextView authorName,
                                      final ImageView headerImage, final TextView channelName,
                                      final AppCompatImageView channelImage, final TextView followTextName) {
        super(_bindingComponent, _root, _localFieldCount);
        this.frameLayout = frameLayout;
        this.followWantChannel = followWantChannel;
        this.authorName = authorName;
        this.headerImage = headerImage;
        this.channelName = channelName;
        this.channelImage = channelImage;
        this.followTextName = followTextName;
    }

    @NonNull
    public static ReaderHeaderBindingBase inflate(@NonNull final LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ReaderHeaderBindingBase inflate(@NonNull final LayoutInflater inflater
            , @Nullable final Object component) {
        // With a null parent and attachToRoot false, the view is not added to any group, and
        // LayoutInflater does not build layout params from a parent for it. The cast holds only if
        // the binding built for this layout extends this class; otherwise a ClassCastException is
        // thrown.
        return (ReaderHeaderBindingBase) ViewDataBinding.inflateInternal(inflater, R.layout.only_convo_header, null, false, component);
    }
}
