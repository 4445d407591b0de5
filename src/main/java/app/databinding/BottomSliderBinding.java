/*
 * Holds the nine views of R.layout.bottom_slider, two images, two buttons and five texts, as final
 * fields, and inflates the layout into the binding that fills them. Both inflate methods end in
 * inflateInternal with the app's default component. The one-argument form passes no parent and
 * does not attach.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.prinelix.toons.R;

/**
 * The views of R.layout.bottom_slider under the names its callers use.
 */
public abstract class BottomSliderBinding extends ViewDataBinding {
    @NonNull
    public final ImageView ivBackground;

    @NonNull
    public final ImageView topImage;

    @NonNull
    public final Button btnClose;

    @NonNull
    public final Button btnPrimary;

    @NonNull
    public final TextView tvText;

    @NonNull
    public final TextView tvDescriptionText;

    @NonNull
    public final TextView tvCenterText;

    @NonNull
    public final TextView tvBottomText;

    @NonNull
    public final TextView tvOfferText;

    protected BottomSliderBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ImageView ivBackground,
            ImageView topImage,
            Button btnClose,
            Button btnPrimary,
            TextView tvText,
            TextView tvDescriptionText,
            TextView tvCenterText,
            TextView tvBottomText,
            TextView tvOfferText) {
        // Constructor order is the slot order of the subclass: ivBackground 1, topImage 2,
        // btnClose 3, btnPrimary 4, then the five text views 5 to 9 with tvOfferText last.
        super(_bindingComponent, _root, _localFieldCount);
        this.ivBackground = ivBackground;
        this.topImage = topImage;
        this.btnClose = btnClose;
        this.btnPrimary = btnPrimary;
        this.tvText = tvText;
        this.tvDescriptionText = tvDescriptionText;
        this.tvCenterText = tvCenterText;
        this.tvBottomText = tvBottomText;
        this.tvOfferText = tvOfferText;
    }

    @NonNull
    public static BottomSliderBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as inflate(inflater, null, false): the root keeps no parent layout params and must
        // be added by the caller.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static BottomSliderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        // Returns the generated subclass for this layout id, cast here to BottomSliderBinding.
        return ViewDataBinding.<BottomSliderBinding>inflateInternal(inflater, R.layout.bottom_slider, root, attachToRoot,
                DataBindingUtil.getDefaultComponent());
    }
}
