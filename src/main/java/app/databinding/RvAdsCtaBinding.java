/*
 * Abstract holder for seven views of an included layout, kept in public final fields that a
 * subclass fills once through the protected constructor. There is no inflate method here, so an
 * instance exists only as a subclass.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

/**
 * The views of R.layout.q6, which other layouts include, as its Impl maps them; its callers use none of them.
 */
public abstract class RvAdsCtaBinding extends ViewDataBinding {
    @NonNull
    public final TextView textView7;

    @NonNull
    public final TextView textView6;

    @NonNull
    public final AppCompatImageView appCompatImageView5;

    @NonNull
    public final ConstraintLayout constraintLayout4;

    @NonNull
    public final TextView textView2;

    @NonNull
    public final View view1;

    @NonNull
    public final View view3;

    /**
     * Arguments arrive in the order a subclass casts them from its mapped slots, and each lands in
     * the field of the same name; view1 and view3 are typed only as View.
     */
    protected RvAdsCtaBinding(Object _bindingComponent, View _root, int _localFieldCount,
            TextView textView7,
            TextView textView6,
            AppCompatImageView appCompatImageView5,
            ConstraintLayout constraintLayout4,
            TextView textView2,
            View view1,
            View view3) {
        super(_bindingComponent, _root, _localFieldCount);
        this.textView7 = textView7;
        this.textView6 = textView6;
        this.appCompatImageView5 = appCompatImageView5;
        this.constraintLayout4 = constraintLayout4;
        this.textView2 = textView2;
        this.view1 = view1;
        this.view3 = view3;
    }
}
