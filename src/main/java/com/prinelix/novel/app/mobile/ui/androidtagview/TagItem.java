/*
 * Sizes itself from its text width and text size, without regard to the parent's measure spec. It
 * draws a filled pill, an outline stroked over it, the optional image and then the text, using one
 * shared Paint whose style and colour are switched at each step. The checked flag changes only
 * which fill colour is used, so setChecked redraws without a new layout, while setImage does both
 * because the width depends on the image.
 */
package com.prinelix.novel.app.mobile.ui.androidtagview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.view.View;

/**
 * One tag of a TagContainerLayout: a rounded chip with its text and an optional image before it.
 * colors are background, border, text and the background while checked.
 */
public class TagItem extends View {

    public interface OnTagClickListener {
        default void onTagClick(int position, String text) {
        }

        default void onTagLongClick(int position, String text) {
        }

        default void onSelectedTagDrag(int position, String text) {
        }

        default void onTagCrossClick(int position) {
        }
    }

    private final String text;
    /**
     * Read at indexes 0 to 3, so each array needs at least four entries.
     */
    private final int[] colors;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF bounds = new RectF();
    private final int padding;
    private boolean checked;
    private Bitmap image;

    public TagItem(Context context, String text, int[] colors, Typeface typeface, Bitmap image) {
        super(context);
        this.text = text;
        this.colors = colors;
        this.image = image;
        float density = context.getResources().getDisplayMetrics().density;
        padding = (int) (10 * density);
        paint.setTextSize(14 * density);
        if (typeface != null) paint.setTypeface(typeface);
    }

    public String getText() {
        return text;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
        invalidate();
    }

    public void setImage(Bitmap image) {
        this.image = image;
        requestLayout();
        invalidate();
    }

    private int imageSize() {
        // The image side is 1.4 times the text size, the same as the line height used in
        // onMeasure; at density 2 the 28 px text gives a 39 px image.
        return image == null ? 0 : (int) (paint.getTextSize() * 1.4f);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Line height plus one padding in total; at density 2 this is 39 + 20 = 59 px.
        int height = (int) (paint.getTextSize() * 1.4f) + padding;
        int image = imageSize();
        // Text width plus padding on each side, plus the image and a half-padding gap when there
        // is an image. For 100 px of text at density 2 with an image, this gives 100 + 40 + 39 +
        // 10 = 189 px.
        int width = (int) paint.measureText(text) + 2 * padding + (image > 0 ? image + padding / 2 : 0);
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Inset by one pixel so the stroked outline is not clipped at the view's edges.
        bounds.set(1, 1, getWidth() - 1, getHeight() - 1);
        // A radius of half the height gives fully round ends.
        float radius = getHeight() / 2f;
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(checked ? colors[3] : colors[0]);
        canvas.drawRoundRect(bounds, radius, radius, paint);
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(colors[1]);
        canvas.drawRoundRect(bounds, radius, radius, paint);
        float x = padding;
        int image = imageSize();
        if (this.image != null) {
            int top = (getHeight() - image) / 2;
            // A scaled copy of the image is created on every draw.
            canvas.drawBitmap(Bitmap.createScaledBitmap(this.image, image, image, true), x, top, null);
            x += image + padding / 2f;
        }
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(colors[2]);
        // Centres the text vertically. ascent is negative, so subtracting the mean of descent and
        // ascent moves the baseline below the midpoint by half the glyph box.
        float baseline = getHeight() / 2f - (paint.descent() + paint.ascent()) / 2f;
        canvas.drawText(text, x, baseline, paint);
    }
}
