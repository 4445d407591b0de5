/*
 * Holds typed references to the sixteen views of an included layout so that a parent binding, such
 * as ReadLaterPlayerBindingBase through its recommendationLayout field, can reach them without
 * looking anything up by id. The protected constructor stores each argument once in a final field,
 * and ReadLaterUiLayoutBindingImpl supplies the views in the same positional order.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * The views of R.layout.N5, which other layouts include, under the names their callers use.
 */
public abstract class ReadLaterUiLayoutBinding extends ViewDataBinding {
    @NonNull
    public final FrameLayout autoReadLayout;

    @NonNull
    public final FrameLayout bookBannerLayout;

    /**
     * Typed as plain View, as are btnCancel, btnOpenBook and btnRead, so a caller needs a cast to
     * use anything beyond the View API.
     */
    @NonNull
    public final View bookCard;

    @NonNull
    public final View btnCancel;

    @NonNull
    public final View btnOpenBook;

    @NonNull
    public final View btnRead;

    @NonNull
    public final FrameLayout countdownLayout;

    @NonNull
    public final ImageView ivBannerBookImage;

    @NonNull
    public final ImageView ivBookImage;

    @NonNull
    public final ProgressBar progressBar;

    @NonNull
    public final FrameLayout readNowLayout;

    @NonNull
    public final FrameLayout timerDoneLayout;

    @NonNull
    public final TextView tvAutoReadTitle;

    @NonNull
    public final TextView tvBannerBookTitle;

    @NonNull
    public final TextView tvBookTitle;

    @NonNull
    public final TextView tvCta;

    /**
     * Parameter order is the contract with ReadLaterUiLayoutBindingImpl, which passes bindings[1]
     * through bindings[16] in exactly this sequence; reordering one side without the other puts
     * views in the wrong fields or throws ClassCastException.
     */
    protected ReadLaterUiLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
            FrameLayout autoReadLayout,
            FrameLayout bookBannerLayout,
            View bookCard,
            View btnCancel,
            View btnOpenBook,
            View btnRead,
            FrameLayout countdownLayout,
            ImageView ivBannerBookImage,
            ImageView ivBookImage,
            ProgressBar progressBar,
            FrameLayout readNowLayout,
            FrameLayout timerDoneLayout,
            TextView tvAutoReadTitle,
            TextView tvBannerBookTitle,
            TextView tvBookTitle,
            TextView tvCta) {
        super(_bindingComponent, _root, _localFieldCount);
        this.autoReadLayout = autoReadLayout;
        this.bookBannerLayout = bookBannerLayout;
        this.bookCard = bookCard;
        this.btnCancel = btnCancel;
        this.btnOpenBook = btnOpenBook;
        this.btnRead = btnRead;
        this.countdownLayout = countdownLayout;
        this.ivBannerBookImage = ivBannerBookImage;
        this.ivBookImage = ivBookImage;
        this.progressBar = progressBar;
        this.readNowLayout = readNowLayout;
        this.timerDoneLayout = timerDoneLayout;
        this.tvAutoReadTitle = tvAutoReadTitle;
        this.tvBannerBookTitle = tvBannerBookTitle;
        this.tvBookTitle = tvBookTitle;
        this.tvCta = tvCta;
    }
}
