/*
 * Declares thirteen handles for R.layout.nudge_list and a factory that inflates it. Twelve are
 * plain widgets; viewNudge is an ActionCardBase binding for a nested card layout, so the card's
 * views are reached through it. A concrete subclass fills all thirteen through the protected
 * constructor, and the final fields never change afterwards.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.prinelix.toons.R;

/**
 * The views of R.layout.nudge_list under the names its callers use: the coin balance, the rewards
 * wallet with its checkbox, and the nudge card.
 */
public abstract class NudgeListBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout clBalance;

    @NonNull
    public final TextView balanceText;

    @NonNull
    public final CheckBox checkBox;

    @NonNull
    public final TextView rewardBalanceText;

    @NonNull
    public final ImageView rewardIcon;

    @NonNull
    public final TextView textViewInfo;

    @NonNull
    public final LinearLayout clWallet;

    @NonNull
    public final TextView textView;

    @NonNull
    public final LinearLayout clOld;

    @NonNull
    public final TextView tvCurrentBalance;

    @NonNull
    public final LinearLayout balanceLayout;

    @NonNull
    public final TextView coinBalanceLabel;

    /**
     * A binding, not a view: the card's own views are reached through it rather than through
     * fields here.
     */
    @NonNull
    public final ActionCardBase viewNudge;

    /**
     * Arguments are stored by position: twelve views, then the card binding. With six TextViews
     * and four LinearLayouts among them, a wrong order still compiles and runs with the fields
     * mixed up.
     */
    protected NudgeListBinding(Object _bindingComponent, View _root, int _localFieldCount,
            LinearLayout clBalance, TextView balanceText, CheckBox checkBox, TextView rewardBalanceText,
            ImageView rewardIcon, TextView textViewInfo, LinearLayout clWallet, TextView textView,
            LinearLayout clOld, TextView tvCurrentBalance, LinearLayout balanceLayout,
            TextView coinBalanceLabel, ActionCardBase viewNudge) {
        super(_bindingComponent, _root, _localFieldCount);
        this.clBalance = clBalance;
        this.balanceText = balanceText;
        this.checkBox = checkBox;
        this.rewardBalanceText = rewardBalanceText;
        this.rewardIcon = rewardIcon;
        this.textViewInfo = textViewInfo;
        this.clWallet = clWallet;
        this.textView = textView;
        this.clOld = clOld;
        this.tvCurrentBalance = tvCurrentBalance;
        this.balanceLayout = balanceLayout;
        this.coinBalanceLabel = coinBalanceLabel;
        this.viewNudge = viewNudge;
    }

    @NonNull
    public static NudgeListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        // Uses the default component from DataBindingUtil; with attachToRoot true and a non-null
        // root, the inflated view is added to root.
        return ViewDataBinding.<NudgeListBinding>inflateInternal(inflater, R.layout.nudge_list, root, attachToRoot,
                DataBindingUtil.getDefaultComponent());
    }
}
