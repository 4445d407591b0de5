/*
 * Declares the typed view fields of one layout and a static inflate method that returns its
 * binding. The concrete binding fills the fields once, in constructor order, and inflate goes
 * through ViewDataBinding.inflateInternal with the default component to get that binding for
 * R.layout.info_row_base.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.prinelix.toons.R;

/**
 * The views of R.layout.info_row_base under the names its callers use: a comic row of the
 * playlist with its cover, title, author, tag, rating and views.
 */
public abstract class InfoRowBase extends ViewDataBinding {
    @NonNull
    public final ImageView cover;

    @NonNull
    public final TextView title;

    @NonNull
    public final TextView author;

    @NonNull
    public final TextView status;

    @NonNull
    public final TextView rating;

    @NonNull
    public final TextView views;

    /**
     * The argument order must match the slot order the implementing class casts: cover, title,
     * author, status, rating, views.
     */
    protected InfoRowBase(Object _bindingComponent, View _root, int _localFieldCount,
            ImageView cover,
            TextView title,
            TextView author,
            TextView status,
            TextView rating,
            TextView views) {
        super(_bindingComponent, _root, _localFieldCount);
        this.cover = cover;
        this.title = title;
        this.author = author;
        this.status = status;
        this.rating = rating;
        this.views = views;
    }

    @NonNull
    public static InfoRowBase inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        // root may be null; with attachToRoot false the row is inflated without being added to
        // root.
        return ViewDataBinding.<InfoRowBase>inflateInternal(inflater, R.layout.info_row_base, root, attachToRoot,
                DataBindingUtil.getDefaultComponent());
    }
}
