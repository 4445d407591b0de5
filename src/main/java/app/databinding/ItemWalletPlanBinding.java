/*
 * Holds the ten views of the wallet plan item as public final fields and creates the binding by
 * inflating R.layout.item_wallet_plan through the data binding library. The protected constructor
 * is reached by the subclass that maps the views, which passes them in the order the parameters
 * are declared. Each field is set once there and never changes.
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
 * The views of R.layout.item_wallet_plan under the names its callers use.
 */
public abstract class ItemWalletPlanBinding extends ViewDataBinding {
    @NonNull
    public final View offerCapsule;

    @NonNull
    public final TextView offerText;

    @NonNull
    public final TextView coinsText;

    @NonNull
    public final TextView bonusText;

    @NonNull
    public final TextView priceText;

    @NonNull
    public final FrameLayout timerLayout;

    @NonNull
    public final TextView hoursText;

    @NonNull
    public final TextView minutesText;

    @NonNull
    public final ImageView planImage;

    @NonNull
    public final FrameLayout planContainer;

    /**
     * _localFieldCount tells ViewDataBinding how many observable fields to track, and
     * ItemWalletPlanBindingImpl passes 0.
     */
    protected ItemWalletPlanBinding(Object _bindingComponent, View _root, int _localFieldCount,
            View offerCapsule,
            TextView offerText,
            TextView coinsText,
            TextView bonusText,
            TextView priceText,
            FrameLayout timerLayout,
            TextView hoursText,
            TextView minutesText,
            ImageView planImage,
            FrameLayout planContainer) {
        super(_bindingComponent, _root, _localFieldCount);
        this.offerCapsule = offerCapsule;
        this.offerText = offerText;
        this.coinsText = coinsText;
        this.bonusText = bonusText;
        this.priceText = priceText;
        this.timerLayout = timerLayout;
        this.hoursText = hoursText;
        this.minutesText = minutesText;
        this.planImage = planImage;
        this.planContainer = planContainer;
    }

    @NonNull
    public static ItemWalletPlanBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        // With attachToRoot true the inflated view is added to root. With false, root only
        // supplies layout parameters and may be null. The default DataBindingComponent from
        // DataBindingUtil is used, so a component set there applies here.
        return ViewDataBinding.<ItemWalletPlanBinding>inflateInternal(inflater, R.layout.item_wallet_plan, root, attachToRoot,
                DataBindingUtil.getDefaultComponent());
    }
}
