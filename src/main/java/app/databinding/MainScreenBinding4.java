/*
 * Exposes one screen layout: two dividers, a constraint Group, an icon, a coordinator layout, a
 * loading animation, a list and empty-state text. It also holds three fields of the types
 * FormFieldsBinding, IconTitleBinding and CommentListShimmerBinding instead of views. All of them
 * are passed positionally through the protected constructor and stored once. Inflation always goes
 * through inflateInternal for one layout with no parent, and the one-argument overload supplies
 * DataBindingUtil's default component.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.Group;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;

public abstract class MainScreenBinding4 extends ViewDataBinding {

    public final View topDivider;

    /**
     * A constraint Group only lists other views by id, and changing its visibility changes theirs,
     * so it has no content of its own.
     */
    public final Group contentGroup;

    public final View bottomDivider;

    public final AppCompatImageView iconImage;

    public final FormFieldsBinding formFields;

    public final IconTitleBinding iconTitle;

    public final CommentListShimmerBinding commentShimmer;

    public final CoordinatorLayout coordinatorLayout;

    public final LottieAnimationView loadingAnimation;

    public final RecyclerView listView;

    public final TextView emptyText;

    protected MainScreenBinding4(Object _bindingComponent, View _root, int _localFieldCount
        , View topDivider
        , Group contentGroup
        , View bottomDivider
        , AppCompatImageView iconImage
        , FormFieldsBinding formFields
        , IconTitleBinding iconTitle
        , CommentListShimmerBinding commentShimmer
        , CoordinatorLayout coordinatorLayout
        , LottieAnimationView loadingAnimation
        , RecyclerView listView
        , TextView emptyText
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.topDivider = topDivider;
        this.contentGroup = contentGroup;
        this.bottomDivider = bottomDivider;
        this.iconImage = iconImage;
        this.formFields = formFields;
        this.iconTitle = iconTitle;
        this.commentShimmer = commentShimmer;
        this.coordinatorLayout = coordinatorLayout;
        this.loadingAnimation = loadingAnimation;
        this.listView = listView;
        this.emptyText = emptyText;
    }

    public static MainScreenBinding4 inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static MainScreenBinding4 inflate(LayoutInflater inflater, Object component) {
        // The result of inflateInternal is cast to this class, so a layout resource tied to a
        // different binding class would fail at this cast.
        return (MainScreenBinding4) ViewDataBinding.inflateInternal(inflater, com.prinelix.toons.R.layout.W6, null, false, component);
    }
}
