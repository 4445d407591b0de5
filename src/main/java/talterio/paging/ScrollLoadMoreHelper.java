/*
 * Calls a listener from a RecyclerView scroll callback once the last visible item is within two of
 * the end and no load is running. The listener receives the last visible position. The caller sets
 * the loading flag with startLoading() and clears it with finishLoading() or resetLoading(), and
 * setAutoLoadEnabled(false) suppresses triggering entirely.
 */
package talterio.paging;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.videoselect.ItemSelectListener;

public class ScrollLoadMoreHelper {
    private final RecyclerView list;
    private boolean autoLoadEnabled = true;
    private ItemSelectListener loadMoreListener;
    private boolean loading;

    public ScrollLoadMoreHelper(RecyclerView view) {
        list = view;
        list.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                // This runs on every scroll event, so unless startLoading() is called in the
                // listener it fires repeatedly while the end stays in view.
                if (isAutoLoadEnabled() && canLoadMore()){
                    // the listener, when one is set, is told the last visible position
                    ItemSelectListener loadMore = getLoadMoreListener(ScrollLoadMoreHelper.this);
                    if (loadMore != null) loadMore.onItemSelected(((LinearLayoutManager) list.getLayoutManager()).findLastVisibleItemPosition());
                }
            }
        });
    }

    static ItemSelectListener getLoadMoreListener(ScrollLoadMoreHelper helper) {
        return helper.loadMoreListener;
    }

    /**
     * Requires a LinearLayoutManager and an adapter on the list, or the cast or getItemCount call
     * throws.
     */
    protected boolean canLoadMore() {
        LinearLayoutManager manager = (LinearLayoutManager) list.getLayoutManager();
        int lastVisibleItemPosition = manager.findLastVisibleItemPosition();
        int itemCount = list.getAdapter().getItemCount();
        // With 20 items, last visible position 18 gives 20 >= 20 and triggers, while position 17
        // gives 19 and does not.
        return lastVisibleItemPosition+2 >= itemCount && !loading;
    }

    public void finishLoading() {
        loading = false;
    }

    /**
     * Has the same effect as finishLoading(), clearing the flag so the next qualifying scroll can
     * trigger again.
     */
    public void resetLoading() {
        loading = false;
    }
    public boolean isAutoLoadEnabled() {
        return autoLoadEnabled;
    }

    public boolean isLoading() {
        return loading;
    }

    public void setAutoLoadEnabled(boolean enabled) {
        autoLoadEnabled = enabled;
    }
    public void setLoadMoreListener(ItemSelectListener listener) {
        loadMoreListener = listener;
    }

    public void startLoading() {
        loading = true;
    }

}
