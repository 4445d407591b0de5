/*
 * Creates one TagItem child per string in setTags, each with its own colour array and the shared
 * default image, and routes its click and long press to the listener. Measuring and layout both
 * walk the children in order and start a new row when the next child would overflow the width
 * inside the padding. The same spacing separates tags within a row and the rows themselves.
 * onMeasure adds up the row heights to get the container height, and onLayout repeats the same row
 * split and offsets each row by the horizontal part of the gravity.
 */
package com.prinelix.novel.app.mobile.ui.androidtagview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * Lays its tags out in rows that wrap; a tap or a long press on a tag reports its position and
 * text to the listener, and selectable tags can be checked and unchecked.
 */
public class TagContainerLayout extends ViewGroup {

    /**
     * Eight density-independent pixels converted to device pixels, so at density 2.0 this is 16
     * px.
     */
    private final int spacing;
    private int gravity = Gravity.START;
    private int borderColor;
    private boolean tagViewSelectable;
    private Typeface tagTypeface;
    private int defaultImageDrawableId;
    private TagItem.OnTagClickListener listener;

    public TagContainerLayout(Context context) {
        this(context, null);
    }

    public TagContainerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        spacing = (int) (8 * context.getResources().getDisplayMetrics().density);
    }

    public void setGravity(int gravity) {
        this.gravity = gravity;
        requestLayout();
    }

    /**
     * Only stored and returned here; the tags draw their border from index 1 of their own colour
     * arrays.
     */
    public void setBorderColor(int color) {
        borderColor = color;
    }

    public int getBorderColor() {
        return borderColor;
    }

    public void setTagViewSelectable(boolean selectable) {
        tagViewSelectable = selectable;
    }

    public void setTagTypeface(Typeface typeface) {
        tagTypeface = typeface;
    }

    public void setDefaultImageDrawableID(int drawableId) {
        defaultImageDrawableId = drawableId;
    }

    public void setOnTagClickListener(TagItem.OnTagClickListener listener) {
        this.listener = listener;
    }

    /**
     * colors needs an entry for each tag, each holding the four ints TagItem reads. Existing tags
     * are removed first, so each call replaces the tags rather than adding to them.
     */
    public void setTags(List<String> tags, List<int[]> colors) {
        removeAllViews();
        // Decoded once and shared by every tag of this call; a drawable id of 0 means the tags
        // have no image.
        Bitmap image = defaultImageDrawableId == 0 ? null
                : BitmapFactory.decodeResource(getResources(), defaultImageDrawableId);
        for (int i = 0; i < tags.size(); i++) {
            // The position is fixed when the tag is created, so listeners receive the tag's index
            // in the list passed to this call.
            int position = i;
            TagItem tag = new TagItem(getContext(), tags.get(i), colors.get(i), tagTypeface, image);
            tag.setOnClickListener(v -> {
                if (listener != null) listener.onTagClick(position, tag.getText());
            });
            tag.setOnLongClickListener(v -> {
                if (listener != null) listener.onTagLongClick(position, tag.getText());
                // Returning true consumes the long press, so no ordinary click is reported after
                // it.
                return true;
            });
            addView(tag);
        }
    }

    public TagItem getTagAt(int position) {
        return (TagItem) getChildAt(position);
    }

    public void selectTag(int position) {
        // Out-of-range positions, and any position while tags are not selectable, are ignored
        // instead of throwing.
        if (tagViewSelectable && position >= 0 && position < getChildCount()) getTagAt(position).setChecked(true);
    }

    public void deselectTag(int position) {
        if (tagViewSelectable && position >= 0 && position < getChildCount()) getTagAt(position).setChecked(false);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int maxWidth = MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
        int x = 0;
        int height = 0;
        int rowHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // Each child may be as wide as the inner width and as tall as it likes.
            child.measure(MeasureSpec.makeMeasureSpec(maxWidth, MeasureSpec.AT_MOST), MeasureSpec.UNSPECIFIED);
            // The x > 0 test keeps a child wider than the row on a row of its own rather than
            // leaving an empty row before it. With a 300 px inner width, 16 px spacing and tags
            // 120, 120 and 80 wide, x is 272 after two tags, and 272 + 80 exceeds 300, so the
            // third tag starts row two.
            if (x > 0 && x + child.getMeasuredWidth() > maxWidth) {
                height += rowHeight + spacing;
                x = 0;
                rowHeight = 0;
            }
            // x carries the spacing after each tag, so the next overflow test counts the gap
            // before that tag, just as onLayout does.
            x += child.getMeasuredWidth() + spacing;
            rowHeight = Math.max(rowHeight, child.getMeasuredHeight());
        }
        // Only the last row's height is added here; each earlier row was added, with the gap after
        // it, when the next row began.
        height += rowHeight + getPaddingTop() + getPaddingBottom();
        // The width always takes the full size offered, while resolveSize fits the summed height
        // to an exact or at-most spec.
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Rows are split by the width actually laid out, and they match onMeasure because both
        // count one spacing before every tag after the first in a row.
        int maxWidth = r - l - getPaddingLeft() - getPaddingRight();
        int y = getPaddingTop();
        int start = 0;
        while (start < getChildCount()) {
            int end = start;
            int rowWidth = 0;
            int rowHeight = 0;
            while (end < getChildCount()) {
                View child = getChildAt(end);
                int width = child.getMeasuredWidth() + (end > start ? spacing : 0);
                // The first tag of a row is always placed, even when it is wider than maxWidth, so
                // the outer loop always moves forward.
                if (end > start && rowWidth + width > maxWidth) break;
                rowWidth += width;
                rowHeight = Math.max(rowHeight, child.getMeasuredHeight());
                end++;
            }
            // Turns START and END into left or right for the current layout direction, so a START
            // gravity aligns rows to the right in right-to-left layouts. Any value other than
            // centre or right aligns to the left padding.
            int horizontalGravity = Gravity.getAbsoluteGravity(gravity, getLayoutDirection())
                    & Gravity.HORIZONTAL_GRAVITY_MASK;
            // With an inner width of 300 and a row width of 256, centre gives an offset of 22 and
            // right gives 44.
            int x = getPaddingLeft() + (horizontalGravity == Gravity.CENTER_HORIZONTAL
                    ? (maxWidth - rowWidth) / 2 : horizontalGravity == Gravity.RIGHT ? maxWidth - rowWidth : 0);
            for (int i = start; i < end; i++) {
                View child = getChildAt(i);
                child.layout(x, y, x + child.getMeasuredWidth(), y + child.getMeasuredHeight());
                x += child.getMeasuredWidth() + spacing;
            }
            y += rowHeight + spacing;
            start = end;
        }
    }
}
