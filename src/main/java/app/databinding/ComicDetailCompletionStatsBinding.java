/*
 * Holds the fifteen views of the comic_detail_completion_stats section as final fields: title,
 * description, rating value and hint, chip and creator lists, and the layouts around them. It is
 * abstract and has no inflate method. ComicDetailBindingBaseImpl obtains one as slot 1 of its
 * mapped array, bound from the included layout, and exposes it as comicSheetAbout.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * The views of R.layout.comic_detail_completion_stats as its Impl maps them, under the names its callers use.
 */
public abstract class ComicDetailCompletionStatsBinding extends ViewDataBinding {
    @NonNull
    public final Space space2;

    @NonNull
    public final TextView title;

    @NonNull
    public final ConstraintLayout comicSheetAboutRoot;

    @NonNull
    public final TextView description;

    /**
     * chipsContainer and creatorsContainer are RecyclerViews, so their items come from adapters
     * that callers attach, not from this binding.
     */
    @NonNull
    public final RecyclerView chipsContainer;

    @NonNull
    public final TextView ratingValue;

    @NonNull
    public final LinearLayout linearLayout6;

    /**
     * A NestedScrollView, so content placed in it can scroll inside an enclosing scrolling parent.
     */
    @NonNull
    public final NestedScrollView container;

    @NonNull
    public final FrameLayout frameLayout4;

    @NonNull
    public final ConstraintLayout creatorSection;

    @NonNull
    public final RecyclerView creatorsContainer;

    @NonNull
    public final TextView ratingHint;

    @NonNull
    public final ConstraintLayout constraintLayout1;

    @NonNull
    public final TextView textView12;

    @NonNull
    public final TextView textView11;

    protected ComicDetailCompletionStatsBinding(Object _bindingComponent, View _root, int _localFieldCount,
            Space space2,
            TextView title,
            ConstraintLayout comicSheetAboutRoot,
            TextView description,
            RecyclerView chipsContainer,
            TextView ratingValue,
            LinearLayout linearLayout6,
            NestedScrollView container,
            FrameLayout frameLayout4,
            ConstraintLayout creatorSection,
            RecyclerView creatorsContainer,
            TextView ratingHint,
            ConstraintLayout constraintLayout1,
            TextView textView12,
            TextView textView11) {
        // The local field count is forwarded unchanged; the subclass decides how many observable
        // fields it tracks.
        super(_bindingComponent, _root, _localFieldCount);
        // Each final field is set exactly once from the matching parameter, in declaration order.
        this.space2 = space2;
        this.title = title;
        this.comicSheetAboutRoot = comicSheetAboutRoot;
        this.description = description;
        this.chipsContainer = chipsContainer;
        this.ratingValue = ratingValue;
        this.linearLayout6 = linearLayout6;
        this.container = container;
        this.frameLayout4 = frameLayout4;
        this.creatorSection = creatorSection;
        this.creatorsContainer = creatorsContainer;
        this.ratingHint = ratingHint;
        this.constraintLayout1 = constraintLayout1;
        this.textView12 = textView12;
        this.textView11 = textView11;
    }
}
