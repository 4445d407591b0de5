/*
 * Holds the views of one layout as public final fields, all set once by a subclass constructor.
 * They include a recycler view, a Lottie animation view, an icon, a text view, two dividers and a
 * field typed FormFieldsBinding. Instances come from the static inflate pair, which supplies the
 * default binding component when none is given.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.prinelix.toons.R;

public abstract class ListLoadingBinding extends ViewDataBinding {

    public final AppCompatImageView iconImage;

    /**
     * Typed FormFieldsBinding rather than a view class, and supplied by the subclass like the
     * views.
     */
    public final FormFieldsBinding includedList;

    public final RecyclerView recyclerView;

    public final View topDivider;

    public final View bottomDivider;

    public final LottieAnimationView loadingAnimation;

    public final TextView emptyText;

    protected ListLoadingBinding(Object _bindingComponent, View _root, int _localFieldCount,
            View topDivider, View bottomDivider, AppCompatImageView iconImage, FormFieldsBinding includedList,
            LottieAnimationView loadingAnimation, RecyclerView recyclerView, TextView emptyText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.topDivider = topDivider;
        this.bottomDivider = bottomDivider;
        this.iconImage = iconImage;
        this.includedList = includedList;
        this.loadingAnimation = loadingAnimation;
        this.recyclerView = recyclerView;
        this.emptyText = emptyText;
    }

    public static ListLoadingBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static ListLoadingBinding inflate(LayoutInflater inflater, Object component) {
        // Inflates R.layout.X6 with no parent and no attachment, so the caller must place
        // getRoot() in a hierarchy itself.
        return ViewDataBinding.<ListLoadingBinding>inflateInternal(inflater, R.layout.X6, null, false, component);
    }
}
