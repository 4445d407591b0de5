/*
 * A plain view binding that looks up the seven child views of a stats row by resource id once, in
 * its private constructor. It returns the given view as its root.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.prinelix.toons.R;

/**
 * The stats row of the comic detail sheet (plays, rating, rating count, maturity rating), the
 * view that ComicDetailBindingBase holds as comicCompletionStats.
 */
public final class ComicDetailStatsBinding implements ViewBinding {
    @NonNull
    private final View rootView;
    public final TextView totalPlaysText;
    public final View ratingBackground;
    public final ImageView ratingStarIcon;
    public final TextView averageRatingText;
    public final TextView ratingCountText;
    public final TextView comicMaturityRatingText;
    public final View comicSepmid3;

    private ComicDetailStatsBinding(@NonNull View rootView) {
        this.rootView = rootView;
        // Each lookup searches rootView and its descendants.
        this.totalPlaysText = rootView.findViewById(R.id.total_plays_text);
        this.ratingBackground = rootView.findViewById(R.id.rating_background);
        this.ratingStarIcon = rootView.findViewById(R.id.rating_star_icon);
        this.averageRatingText = rootView.findViewById(R.id.average_rating_text);
        this.ratingCountText = rootView.findViewById(R.id.rating_count_text);
        this.comicMaturityRatingText = rootView.findViewById(R.id.comic_maturity_rating_text);
        this.comicSepmid3 = rootView.findViewById(R.id.comic_sepmid3);
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static ComicDetailStatsBinding bind(@NonNull View rootView) {
        // Creates a new binding on each call and caches nothing on the view, so two calls give two
        // objects over the same views.
        return new ComicDetailStatsBinding(rootView);
    }
}
