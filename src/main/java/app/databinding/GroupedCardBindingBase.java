/*
 * Holds five views of R.layout.grouped_card_base, a cover ImageView and four TextViews, as final
 * fields that the protected constructor assigns once. It has no inflate method, so instances come
 * from a subclass such as GroupedCardBindingBaseImpl built on an already inflated root.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * The views of R.layout.grouped_card_base, which other layouts include, under the names their callers use.
 */
public abstract class GroupedCardBindingBase extends ViewDataBinding {
    @NonNull
    public final ImageView continueReadCover;

    @NonNull
    public final TextView continueReadBookTitle;

    @NonNull
    public final TextView txtCreatorName;

    @NonNull
    public final TextView txtDescription;

    @NonNull
    public final TextView txtTotalReads;

    /**
     * The four TextView parameters share a type, so their order must match the slots the subclass
     * passes, which are 2 to 5.
     */
    protected GroupedCardBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
            ImageView continueReadCover,
            TextView continueReadBookTitle,
            TextView txtCreatorName,
            TextView txtDescription,
            TextView txtTotalReads) {
        super(_bindingComponent, _root, _localFieldCount);
        this.continueReadCover = continueReadCover;
        this.continueReadBookTitle = continueReadBookTitle;
        this.txtCreatorName = txtCreatorName;
        this.txtDescription = txtDescription;
        this.txtTotalReads = txtTotalReads;
    }
}
