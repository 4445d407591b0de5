/*
 * Holds the animation view, RecyclerView and message text of one layout, and builds the binding by
 * inflating that layout detached from any parent. The one-argument inflate supplies
 * DataBindingUtil's default component and delegates to the two-argument form.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;

public abstract class LoadingListBinding3 extends ViewDataBinding {

    public final LottieAnimationView emptyAnimation;

    public final RecyclerView itemList;

    public final TextView messageText;

    protected LoadingListBinding3(Object _bindingComponent, View _root, int _localFieldCount
        , LottieAnimationView emptyAnimation
        , RecyclerView itemList
        , TextView messageText
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.emptyAnimation = emptyAnimation;
        this.itemList = itemList;
        this.messageText = messageText;
    }

    public static LoadingListBinding3 inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static LoadingListBinding3 inflate(LayoutInflater inflater, Object component) {
        // With a null parent, the layout_ attributes on the layout's root element are not turned
        // into layout params, because there is no parent to generate them from.
        return (LoadingListBinding3) ViewDataBinding.inflateInternal(inflater, com.prinelix.toons.R.layout.Y, null, false, component);
    }
}
