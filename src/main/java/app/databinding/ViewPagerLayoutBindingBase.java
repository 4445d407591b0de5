/*
 * Abstract holder for seventeen views of R.layout.view_pager_layout_base, among them a ViewPager2,
 * several TextViews and their containers. A subclass passes the views to the protected
 * constructor, which stores each one in a final field. Callers obtain an instance through either
 * inflate method, which asks the data binding library to inflate the layout and build its binding.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.prinelix.toons.R;

/**
 * The views of R.layout.view_pager_layout_base as its Impl maps them, under the names its callers use.
 */
public abstract class ViewPagerLayoutBindingBase extends ViewDataBinding {
    /**
     * Each field is assigned exactly once, in the constructor, from the argument of the same name.
     */
    @NonNull
    public final LinearLayout linearLayout12;

    @NonNull
    public final LinearLayout linearLayout15;

    @NonNull
    public final ConstraintLayout constraintLayout3;

    @NonNull
    public final FrameLayout frameLayout4;

    @NonNull
    public final ImageView ivBlurredCover;

    @NonNull
    public final FrameLayout backgroundView;

    @NonNull
    public final TextView textView8;

    @NonNull
    public final TextView textView11;

    @NonNull
    public final TextView textView6;

    @NonNull
    public final TextView textView5;

    @NonNull
    public final TextView textView14;

    @NonNull
    public final TextView textView16;

    @NonNull
    public final TextView textView10;

    @NonNull
    public final TextView tvCta;

    @NonNull
    public final ViewPager2 viewPager;

    @NonNull
    public final AppCompatImageView appCompatImageView1;

    @NonNull
    public final View view2;

    /**
     * Arguments arrive in field order. A subclass that swapped two views of the same type, such as
     * two TextViews, would still compile but would give each name the wrong view.
     */
    protected ViewPagerLayoutBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
            LinearLayout linearLayout12,
            LinearLayout linearLayout15,
            ConstraintLayout constraintLayout3,
            FrameLayout frameLayout4,
            ImageView ivBlurredCover,
            FrameLayout backgroundView,
            TextView textView8,
            TextView textView11,
            TextView textView6,
            TextView textView5,
            TextView textView14,
            TextView textView16,
            TextView textView10,
            TextView tvCta,
            ViewPager2 viewPager,
            AppCompatImageView appCompatImageView1,
            View view2) {
        // The base constructor runs first and receives the local field count, which sizes the base
        // class's table of observed fields.
        super(_bindingComponent, _root, _localFieldCount);
        this.linearLayout12 = linearLayout12;
        this.linearLayout15 = linearLayout15;
        this.constraintLayout3 = constraintLayout3;
        this.frameLayout4 = frameLayout4;
        this.ivBlurredCover = ivBlurredCover;
        this.backgroundView = backgroundView;
        this.textView8 = textView8;
        this.textView11 = textView11;
        this.textView6 = textView6;
        this.textView5 = textView5;
        this.textView14 = textView14;
        this.textView16 = textView16;
        this.textView10 = textView10;
        this.tvCta = tvCta;
        this.viewPager = viewPager;
        this.appCompatImageView1 = appCompatImageView1;
        this.view2 = view2;
    }

    @NonNull
    public static ViewPagerLayoutBindingBase inflate(@NonNull LayoutInflater inflater) {
        // Shortcut with no parent and attachToRoot false: the view is inflated detached, and
        // without a parent the LayoutParams of the root element in the XML are not generated.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewPagerLayoutBindingBase inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        // inflateInternal inflates the layout through DataBindingUtil with the default
        // DataBindingComponent and casts the result to this type. If attachToRoot is true, the
        // inflated view is added to root.
        return ViewDataBinding.<ViewPagerLayoutBindingBase>inflateInternal(inflater, R.layout.view_pager_layout_base, root, attachToRoot,
                DataBindingUtil.getDefaultComponent());
    }
}
