/*
 * Watches page selections on a ViewPager2 and notifies a listener when the next-to-last page is
 * reached. The caller must bracket each load with startLoading() and finishLoading(), because the
 * helper never sets the loading flag itself; while it is set, further triggers are skipped.
 */
package talterio.paging;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import app.videoselect.ItemSelectListener;

public class PageLoadMoreHelper {
    private final ViewPager2 pager;
    private ItemSelectListener listener;
    private boolean loading;
    private boolean enabled = true;

    public PageLoadMoreHelper(ViewPager2 pager) {
        this.pager = pager;
        pager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                RecyclerView.Adapter adapter = pager.getAdapter();
                if (null == adapter) return;
                int itemCount = adapter.getItemCount();
                // Despite its name this matches the next-to-last page: with 10 items it fires at
                // position 8, and with one item (target -1) it never fires.
                boolean lastPage = position == itemCount - 2;
                if (lastPage && !isLoading()){
                    // the listener, when one is set, is told the selected page
                    ItemSelectListener loadMore = getLoadMoreListener(PageLoadMoreHelper.this);
                    if (loadMore != null) loadMore.onItemSelected(position);
                }
            }
        });
    }

    static ItemSelectListener getLoadMoreListener(PageLoadMoreHelper helper) {
        return helper.listener;
    }

    public void finishLoading() {
        loading = false;
    }

    public boolean isLoading() {
        return loading;
    }

    public void setLoadMoreListener(ItemSelectListener listener) {
        this.listener = listener;
    }

    public void startLoading() {
        loading = true;
    }

}
