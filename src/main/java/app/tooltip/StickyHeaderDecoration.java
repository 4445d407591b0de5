/*
 * Draws group headers over a RecyclerView and keeps the header of the first child on screen pinned
 * at the top until the next group's header pushes it up. Header ids come from a
 * StickyHeaderAdapter. Header views are created once per id, measured against the parent and
 * cached in holderCache, which getItemOffsets, onDrawOver and findHeaderAt all read.
 * getItemOffsets reserves the header height plus 2dp above the first item of each group, and
 * onDrawOver translates the canvas and draws each distinct visible header into that space.
 * requestRebind sets a flag that makes the next cache hit rebind its holder.
 */
package app.tooltip;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.RecyclerView;

import java.util.HashMap;
import java.util.Map;

import app.share.CommonExtensionsKt;

public class StickyHeaderDecoration extends RecyclerView.ItemDecoration {

    private StickyHeaderAdapter adapter;
    /**
     * Keyed by header id and never evicted, so each distinct id keeps one measured holder for the
     * decoration's lifetime. If one id appears in two separate runs of positions, both runs share
     * that holder.
     */
    private Map<Long, RecyclerView.ViewHolder> holderCache;
    /**
     * One-shot flag: only the next cache hit, whichever id it is for, gets rebound before the flag
     * clears. Other cached headers keep their old binding.
     */
    private boolean needsRebind = false;

    /**
     * Fixed at 1.0, so the (int)(height*scaleFactor) products in getStickyOffset and onDrawOver
     * equal the plain header height.
     */
    public final double scaleFactor = 1.0;

    public StickyHeaderDecoration(StickyHeaderAdapter adapter) {
        this.adapter = adapter;
        this.holderCache = new HashMap<>();
    }

    /**
     * Returns the cached holder for the position's header id. On a miss it creates and binds a new
     * holder, measures it and lays it out at 0,0, so its itemView already has a size when offsets
     * or drawing use it.
     */
    private RecyclerView.ViewHolder getOrCreateHolder(RecyclerView parent, int position) {
        long headerId = adapter.getHeaderId(position);
        if (holderCache.containsKey(headerId)) {
            RecyclerView.ViewHolder holder = holderCache.get(headerId);
            // Rebinding applies only on a cache hit, because a newly created holder is bound just
            // below anyway.
            if (needsRebind) {
                adapter.onBindHeaderViewHolder(holder, position);
                needsRebind = false;
            }
            return holder;
        }

        RecyclerView.ViewHolder holder = adapter.onCreateHeaderViewHolder(parent);
        View view = holder.itemView;
        adapter.onBindHeaderViewHolder(holder, position);

        int widthSpec = View.MeasureSpec.makeMeasureSpec(parent.getMeasuredWidth(), View.MeasureSpec.EXACTLY);
        int heightSpec = View.MeasureSpec.makeMeasureSpec(parent.getMeasuredHeight(), View.MeasureSpec.UNSPECIFIED);

        // getChildMeasureSpec combines the parent's size, less its padding, with the header's own
        // LayoutParams. The header view must therefore have LayoutParams from
        // onCreateHeaderViewHolder, or getLayoutParams().width throws NullPointerException.
        int childWidth = ViewGroup.getChildMeasureSpec(widthSpec, parent.getPaddingLeft() + parent.getPaddingRight(),
                view.getLayoutParams().width);
        int childHeight = ViewGroup.getChildMeasureSpec(heightSpec, parent.getPaddingTop() + parent.getPaddingBottom(),
                view.getLayoutParams().height);

        view.measure(childWidth, childHeight);
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());

        // The holder is cached only after measuring, so later hits return the same laid-out size
        // without measuring again, even if the parent's width later changes.
        holderCache.put(headerId, holder);
        return holder;
    }

    private int getHeaderHeight(View view) {
        return view.getHeight();
    }

    /**
     * Returns a top that onDrawOver then reduces by the header height. Only the first child on
     * screen is pinned; any other group's header sits right above its first item. With header
     * height 40 and getStickyHeaderOffset 10, top is 50, so the header draws at 10.
     */
    private int getStickyOffset(RecyclerView parent, View currentHeader, View nextHeader, int position, int currentIndex) {
        int top = (int) currentHeader.getY();

        // Check if we're at the top of the visible area
        if (currentIndex == 0) {
            int childCount = parent.getChildCount();
            // This is the height of the pinned group's own header view, which onDrawOver passes in
            // the nextHeader parameter.
            int headerHeight = getHeaderHeight(nextHeader);
            long currentHeaderId = adapter.getHeaderId(position);

            // Scans from child 1 for the first child whose id differs from the pinned one and
            // which has a header. Children without an adapter position are skipped.
            for (int i = 1; i < childCount; i++) {
                View child = parent.getChildAt(i);
                int childPosition = parent.getChildAdapterPosition(child);

                if (childPosition != RecyclerView.NO_POSITION) {
                    long childHeaderId = adapter.getHeaderId(childPosition);
                    if (childHeaderId != currentHeaderId && hasHeader(childPosition)) {
                        // Found next header
                        View nextHeaderView = getOrCreateHolder(parent, childPosition).itemView;
                        // This is where the next header's top would be. Example: with that child
                        // at y 70 and its header 40 tall, offset is 30. That is below the
                        // threshold of 50 from the javadoc's numbers, so onDrawOver draws the
                        // pinned header at 30 - 40 = -10, partly pushed off the top.
                        int offset = ((int) child.getY()) - getHeaderHeight(nextHeaderView);
                        if (offset < Math.max((int) (headerHeight*scaleFactor) + adapter.getStickyHeaderOffset(), 0)) {
                            // The next group's header would overlap, so the offset is
                            // returned as is.
                            return offset;  // Push sticky header up
                        }
                        // Only the nearest following group is checked. If it is still far enough
                        // down, the loop stops and the pinned position is used.
                        break;
                    }
                }
            }

            // Clamped at 0, so a negative getStickyHeaderOffset cannot lift the pinned header above the
            // list's top.
            top = Math.max((int) (headerHeight*scaleFactor) + adapter.getStickyHeaderOffset(), 0);
        }

        return top;
    }

    private boolean hasHeader(int position) {
        long headerId = adapter.getHeaderId(position);
        // Positions whose id is -1 get no top offset and no drawn header.
        return headerId != -1;
    }

    /**
     * Position 0 always starts a group, and any later position starts one when its id differs from
     * the previous position's. So only the first item of each run of equal ids gets header space.
     */
    private boolean isHeaderPosition(int position) {
        if (position == 0) return true;
        return adapter.getHeaderId(position - 1) != adapter.getHeaderId(position);
    }

    public View findHeaderAt(float x, float y) {
        // Hit-tests every cached header, including ones not drawn this frame. Each view's laid-out
        // bounds start at 0,0, so the test area is shifted by the translation onDrawOver last
        // stored. Returns the first match in HashMap iteration order, or null.
        for (RecyclerView.ViewHolder holder : holderCache.values()) {
            View view = holder.itemView;
            float translationX = ViewCompat.getTranslationX(view);
            float translationY = ViewCompat.getTranslationY(view);

            if (x >= view.getLeft() + translationX
                    && x <= view.getRight() + translationX
                    && y >= view.getTop() + translationY
                    && y <= view.getBottom() + translationY) {
                return view;
            }
        }
        return null;
    }

    public boolean isHeaderTouched(MotionEvent event) {
        // The touch coordinates are rounded to whole pixels before the hit test.
        return findHeaderAt(Math.round(event.getX()), Math.round(event.getY())) != null;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view,
                               RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        int headerHeight = 0;

        // Only the first item of a group that has a header gets top space; every other item gets
        // an all-zero rect.
        if (position != RecyclerView.NO_POSITION && hasHeader(position) && isHeaderPosition(position)) {
            RecyclerView.ViewHolder holder = getOrCreateHolder(parent, position);
            headerHeight = getHeaderHeight(holder.itemView);
            // Adds an extra 2dp gap, converted with dpToPixelsInt, between the header space and
            // the item.
            headerHeight += CommonExtensionsKt.dpToPixelsInt(2);
        }

        outRect.set(0, headerHeight, 0, 0);
    }

    public void requestRebind() {
        needsRebind = true;
    }

    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        int childCount = parent.getChildCount();
        // Starts at -1, the no-header id, so the first child with a header always draws. After
        // that, each run of adjacent children sharing an id draws its header only once, at the
        // run's first child.
        long lastHeaderId = -1;
        // Counts every child, including skipped ones, so only child 0 can be the pinned header.
        int index = 0;
        for (int i = 0; i < childCount; i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);

            if (position != RecyclerView.NO_POSITION && hasHeader(position)) {
                long headerId = adapter.getHeaderId(position);
                if (headerId != lastHeaderId) {
                    lastHeaderId = headerId;
                    View header = getOrCreateHolder(parent, position).itemView;

                    // Subtracts the header's own height because getStickyOffset returns where the
                    // header's bottom edge should be.
                    int top = getStickyOffset(parent, child, header, position, index) - ((int) (header.getHeight() * scaleFactor));
                    // save and restore confine the translation to this header. Setting the same
                    // translationY on the view lets findHeaderAt hit-test the header where it was
                    // drawn.
                    c.save();
                    c.translate(0, top);
                    header.setTranslationX(0);
                    header.setTranslationY(top);
                    header.draw(c);
                    c.restore();
                }
            }
            index++;
        }
    }
}
