/*
 * Declares the abstract holder for the read-later player screen: one final public field per view,
 * each filled once by the protected constructor, plus static inflate methods that build the view
 * tree from R.layout.read_later_player. A caller runs inflate and gets back an instance whose
 * concrete class the data binding library picks for that layout, then reads the fields to reach
 * views directly. Three fields are bindings of included layouts rather than views, so their views
 * sit one level further down. No field changes after construction.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.imageview.ShapeableImageView;
import com.prinelix.toons.R;

/**
 * The views of R.layout.read_later_player as its Impl maps them, under the names its callers use.
 */
public abstract class ReadLaterPlayerBindingBase extends ViewDataBinding {
    /**
     * A nested binding, not a view: the views of the included layout are reached through this
     * object's own fields.
     */
    @NonNull
    public final RvAdsCtaBinding rvAdsCta;

    /**
     * Also a nested binding of an included layout; its views are reached through its fields, not
     * directly here.
     */
    @NonNull
    public final AutoPlayCtaLayoutBinding autoPlayCta;

    @NonNull
    public final Button button;

    @NonNull
    public final ImageView btnClose;

    @NonNull
    public final Button earnMoreButton;

    @NonNull
    public final ConstraintLayout headerLayout;

    @NonNull
    public final ImageView categoryImg;

    @NonNull
    public final ImageView imageView8;

    @NonNull
    public final ImageView imageView24;

    @NonNull
    public final ImageView imageView17;

    @NonNull
    public final ImageView ivFaq;

    @NonNull
    public final RelativeLayout relativeLayout7;

    @NonNull
    public final ConstraintLayout multiItemsLayout;

    @NonNull
    public final View view2;

    @NonNull
    public final ShapeableImageView shapeableImageView20;

    @NonNull
    public final ConstraintLayout readLaterLayout;

    /**
     * Nested binding of type ReadLaterUiLayoutBinding, so recommendationLayout.tvBookTitle and its
     * siblings reach the views of that included layout.
     */
    @NonNull
    public final ReadLaterUiLayoutBinding recommendationLayout;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final NestedScrollView scrollView;

    @NonNull
    public final ConstraintLayout timerLayout;

    @NonNull
    public final TextView textView27;

    @NonNull
    public final TextView textView28;

    @NonNull
    public final ImageView imageView29;

    @NonNull
    public final TextView textView15;

    @NonNull
    public final TextView textView23;

    @NonNull
    public final TextView tvBalance;

    @NonNull
    public final TextView tvCost;

    @NonNull
    public final TextView tvFaq;

    @NonNull
    public final TextView tvLabel;

    @NonNull
    public final TextView tvTimer;

    @NonNull
    public final TextView tvTitle;

    @NonNull
    public final View view26;

    /**
     * Arguments are matched to fields by position only, so this order must stay in step with the
     * order the subclass passes them. Swapping two parameters of the same type, such as two
     * TextViews, still compiles but points each field at the other's view. _localFieldCount goes
     * to the library, which sizes its table of observed fields from it.
     */
    protected ReadLaterPlayerBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
            RvAdsCtaBinding rvAdsCta,
            AutoPlayCtaLayoutBinding autoPlayCta,
            Button button,
            ImageView btnClose,
            Button earnMoreButton,
            ConstraintLayout headerLayout,
            ImageView categoryImg,
            ImageView imageView8,
            ImageView imageView24,
            ImageView imageView17,
            ImageView ivFaq,
            RelativeLayout relativeLayout7,
            ConstraintLayout multiItemsLayout,
            View view2,
            ShapeableImageView shapeableImageView20,
            ConstraintLayout readLaterLayout,
            ReadLaterUiLayoutBinding recommendationLayout,
            RecyclerView recyclerView,
            NestedScrollView scrollView,
            ConstraintLayout timerLayout,
            TextView textView27,
            TextView textView28,
            ImageView imageView29,
            TextView textView15,
            TextView textView23,
            TextView tvBalance,
            TextView tvCost,
            TextView tvFaq,
            TextView tvLabel,
            TextView tvTimer,
            TextView tvTitle,
            View view26) {
        // No argument is checked for null here; @NonNull on the fields is only an annotation, so a
        // null view would first show up when a caller uses that field.
        super(_bindingComponent, _root, _localFieldCount);
        this.rvAdsCta = rvAdsCta;
        this.autoPlayCta = autoPlayCta;
        this.button = button;
        this.btnClose = btnClose;
        this.earnMoreButton = earnMoreButton;
        this.headerLayout = headerLayout;
        this.categoryImg = categoryImg;
        this.imageView8 = imageView8;
        this.imageView24 = imageView24;
        this.imageView17 = imageView17;
        this.ivFaq = ivFaq;
        this.relativeLayout7 = relativeLayout7;
        this.multiItemsLayout = multiItemsLayout;
        this.view2 = view2;
        this.shapeableImageView20 = shapeableImageView20;
        this.readLaterLayout = readLaterLayout;
        this.recommendationLayout = recommendationLayout;
        this.recyclerView = recyclerView;
        this.scrollView = scrollView;
        this.timerLayout = timerLayout;
        this.textView27 = textView27;
        this.textView28 = textView28;
        this.imageView29 = imageView29;
        this.textView15 = textView15;
        this.textView23 = textView23;
        this.tvBalance = tvBalance;
        this.tvCost = tvCost;
        this.tvFaq = tvFaq;
        this.tvLabel = tvLabel;
        this.tvTimer = tvTimer;
        this.tvTitle = tvTitle;
        this.view26 = view26;
    }

    /**
     * Inflates with no parent and without attaching, so layout parameters on the XML root that
     * need a parent are not applied; use the three-argument form when the parent is known.
     */
    @NonNull
    public static ReadLaterPlayerBindingBase inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * With a non-null root and attachToRoot false, root only supplies layout parameters and the
     * caller adds the view itself; with attachToRoot true the inflated view is added to root at
     * once.
     */
    @NonNull
    public static ReadLaterPlayerBindingBase inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        // The type argument is an unchecked cast: if the binding built for this layout is not a
        // ReadLaterPlayerBindingBase, a ClassCastException is thrown at this return.
        // getDefaultComponent() gives the globally set component, which is null unless one was
        // set.
        return ViewDataBinding.<ReadLaterPlayerBindingBase>inflateInternal(inflater, R.layout.read_later_player, root, attachToRoot,
                DataBindingUtil.getDefaultComponent());
    }
}
