/*
 * Holds typed references to five views of the rewarded ad card and offers a static way to inflate
 * it. A subclass passes the views in constructor order and they stay in public final fields, so
 * callers reach them without findViewById. inflate passes the layout id and the default binding
 * component to the data binding library, which creates the binding.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.prinelix.toons.R;

/**
 * The views of R.layout.rewarded_ad_card under the names its callers use.
 */
public abstract class RewardedAdCardBinding extends ViewDataBinding {
    @NonNull
    public final ImageView lockView;

    @NonNull
    public final TextView subtitleText;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final FrameLayout mainLayout;

    @NonNull
    public final ImageView bgImage;

    protected RewardedAdCardBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ImageView lockView,
            TextView subtitleText,
            TextView titleText,
            FrameLayout mainLayout,
            ImageView bgImage) {
        super(_bindingComponent, _root, _localFieldCount);
        this.lockView = lockView;
        this.subtitleText = subtitleText;
        this.titleText = titleText;
        this.mainLayout = mainLayout;
        this.bgImage = bgImage;
    }

    @NonNull
    public static RewardedAdCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        // Follows LayoutInflater: with attachToRoot false, root only lends layout parameters, and
        // a null root yields a detached tree.
        return ViewDataBinding.<RewardedAdCardBinding>inflateInternal(inflater, R.layout.rewarded_ad_card, root, attachToRoot,
                DataBindingUtil.getDefaultComponent());
    }
}
