/*
 * Exposes the views of the comic detail layout as final fields: a cover image, a title, a tag
 * list, action buttons, a tab bar with a pager, sheet text and containers, and two nested bindings
 * for included sections. The generated subclass fills them once from the mapped views. Callers
 * obtain an instance through either inflate overload, and both end in inflateInternal with the
 * library's default component.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

import com.prinelix.toons.R;

/**
 * The views of R.layout.comic_detail_base under the names its callers use.
 */
public abstract class ComicDetailBindingBase extends ViewDataBinding {
    /**
     * A data binding for the included comic_detail_completion_stats layout, placed in slot 1 by
     * the subclass, so its own fields reach the views inside that section.
     */
    @NonNull
    public final ComicDetailCompletionStatsBinding comicSheetAbout;

    @NonNull
    public final ViewPager2 viewPager;

    @NonNull
    public final TextView continueButton;

    /**
     * Typed only as View, so callers get just the base View API here without a cast. The same
     * holds for shareButton, comicDetailMainContent, infoSection and sheetInfoExtra.
     */
    @NonNull
    public final View heroBackButton;

    @NonNull
    public final View shareButton;

    @NonNull
    public final ImageView libraryButton;

    @NonNull
    public final TextView sheetShowDescription;

    @NonNull
    public final FrameLayout sheetInfoContainer;

    @NonNull
    public final FrameLayout sheetArtistInfoContainer;

    @NonNull
    public final TextView sheetCreatorNameText;

    @NonNull
    public final TextView sheetMoreCreatorsText;

    /**
     * A FrameLayout taken from slot 12, distinct from the slot 0 root that getRoot returns.
     */
    @NonNull
    public final FrameLayout comicDetailRoot;

    @NonNull
    public final View comicDetailMainContent;

    @NonNull
    public final TextView comicTitle;

    @NonNull
    public final RecyclerView tagsRecyclerView;

    /**
     * A plain view binding, not a data binding: the subclass wraps slot 16 with
     * ComicDetailStatsBinding.bind, which looks up its children by id.
     */
    @NonNull
    public final ComicDetailStatsBinding comicCompletionStats;

    @NonNull
    public final ImageView comicCoverImage;

    @NonNull
    public final View infoSection;

    @NonNull
    public final View sheetInfoExtra;

    @NonNull
    public final TextView sheetArtistExtra;

    @NonNull
    public final ImageView heroBackIcon;

    @NonNull
    public final TabLayout tabLayout;

    protected ComicDetailBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
            ComicDetailCompletionStatsBinding comicSheetAbout,
            ViewPager2 viewPager,
            TextView continueButton,
            View heroBackButton,
            View shareButton,
            ImageView libraryButton,
            TextView sheetShowDescription,
            FrameLayout sheetInfoContainer,
            FrameLayout sheetArtistInfoContainer,
            TextView sheetCreatorNameText,
            TextView sheetMoreCreatorsText,
            FrameLayout comicDetailRoot,
            View comicDetailMainContent,
            TextView comicTitle,
            RecyclerView tagsRecyclerView,
            ComicDetailStatsBinding comicCompletionStats,
            ImageView comicCoverImage,
            View infoSection,
            View sheetInfoExtra,
            TextView sheetArtistExtra,
            ImageView heroBackIcon,
            TabLayout tabLayout) {
        // Fields are assigned in parameter order, which matches the binding_1 to binding_22 slot
        // order the subclass passes.
        super(_bindingComponent, _root, _localFieldCount);
        this.comicSheetAbout = comicSheetAbout;
        this.viewPager = viewPager;
        this.continueButton = continueButton;
        this.heroBackButton = heroBackButton;
        this.shareButton = shareButton;
        this.libraryButton = libraryButton;
        this.sheetShowDescription = sheetShowDescription;
        this.sheetInfoContainer = sheetInfoContainer;
        this.sheetArtistInfoContainer = sheetArtistInfoContainer;
        this.sheetCreatorNameText = sheetCreatorNameText;
        this.sheetMoreCreatorsText = sheetMoreCreatorsText;
        this.comicDetailRoot = comicDetailRoot;
        this.comicDetailMainContent = comicDetailMainContent;
        this.comicTitle = comicTitle;
        this.tagsRecyclerView = tagsRecyclerView;
        this.comicCompletionStats = comicCompletionStats;
        this.comicCoverImage = comicCoverImage;
        this.infoSection = infoSection;
        this.sheetInfoExtra = sheetInfoExtra;
        this.sheetArtistExtra = sheetArtistExtra;
        this.heroBackIcon = heroBackIcon;
        this.tabLayout = tabLayout;
    }

    @NonNull
    public static ComicDetailBindingBase inflate(@NonNull LayoutInflater inflater) {
        // Shortcut for a detached view: a null parent and attachToRoot false.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ComicDetailBindingBase inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        // The generic argument only fixes the return type; the binding object itself comes from
        // the library's mapping for R.layout.comic_detail_base.
        return ViewDataBinding.<ComicDetailBindingBase>inflateInternal(inflater, R.layout.comic_detail_base, root, attachToRoot,
                DataBindingUtil.getDefaultComponent());
    }
}
