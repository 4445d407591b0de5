package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * The binding of R.layout.tag_sheet, the topic picker that the show upload form includes: a bottom
 * sheet with the topic grid, the sub-topic grid and a header whose back button returns to the topics.
 */
public abstract class TagSheetBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout bottomSheet;

    @NonNull
    public final ImageView sheetBackButton;

    @NonNull
    public final TextView sheetHeader;

    @NonNull
    public final RecyclerView tagsRecyclerView;

    @NonNull
    public final RecyclerView subTopicsRecyclerView;

    protected TagSheetBinding(Object _bindingComponent, View _root, int _localFieldCount,
            LinearLayout bottomSheet,
            ImageView sheetBackButton,
            TextView sheetHeader,
            RecyclerView tagsRecyclerView,
            RecyclerView subTopicsRecyclerView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.bottomSheet = bottomSheet;
        this.sheetBackButton = sheetBackButton;
        this.sheetHeader = sheetHeader;
        this.tagsRecyclerView = tagsRecyclerView;
        this.subTopicsRecyclerView = subTopicsRecyclerView;
    }
}
