/*
 * Abstract binding for a screen built from a CoordinatorLayout with an app bar, a collapsing
 * toolbar and a toolbar, a RecyclerView, a Lottie view, a card and further views, exposed as
 * thirteen final fields. A subclass supplies the views through the protected constructor. The
 * inflate overloads create it from the layout resource with inflateInternal, using the default
 * binding component when none is passed.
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
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.prinelix.toons.R;

public abstract class ToolbarScreenBinding extends ViewDataBinding {
    @NonNull
    public final AppBarLayout appBarLayout;
    @NonNull
    public final CardView cardView;
    @NonNull
    public final ConstraintLayout constraintContainer;
    @NonNull
    public final CollapsingToolbarLayout collapsingToolbar;
    @NonNull
    public final CoordinatorLayout coordinatorLayout;
    @NonNull
    public final FrameLayout frameContainer;
    @NonNull
    public final ImageView imageView;
    @NonNull
    public final LottieAnimationView lottieView;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final View shadowView;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final Toolbar toolbar;
    @NonNull
    public final View dividerView;

    /**
     * Three parameters are renamed when stored: typeIcon becomes imageView, navSeparator becomes
     * dividerView and main becomes coordinatorLayout, while the rest keep their names. Two
     * parameters are plain Views, so their position alone decides which becomes dividerView and
     * which becomes shadowView.
     */
    protected ToolbarScreenBinding(Object _bindingComponent, View _root, int _localFieldCount
        , AppBarLayout appBarLayout, CollapsingToolbarLayout collapsingToolbar, RecyclerView recyclerView
        , LottieAnimationView lottieView, CardView cardView, ImageView typeIcon
        , FrameLayout frameContainer, ConstraintLayout constraintContainer, View navSeparator, CoordinatorLayout main
        , TextView titleText, View shadowView, Toolbar toolbar
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.appBarLayout = appBarLayout;
        this.collapsingToolbar = collapsingToolbar;
        this.recyclerView = recyclerView;
        this.lottieView = lottieView;
        this.cardView = cardView;
        this.imageView = typeIcon;
        this.frameContainer = frameContainer;
        this.constraintContainer = constraintContainer;
        this.dividerView = navSeparator;
        this.coordinatorLayout = main;
        this.titleText = titleText;
        this.shadowView = shadowView;
        this.toolbar = toolbar;
    }

    @NonNull
    public static ToolbarScreenBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ToolbarScreenBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal returns the binding the data-binding mapper builds for this layout
        // resource, typed as this abstract class.
        return ViewDataBinding.<ToolbarScreenBinding>inflateInternal(inflater, R.layout.c6, root, attachToRoot, component);
    }
}
