/*
 * Horizontal progress bar. A full-width line is drawn in the background colour, with a foreground
 * line over it whose length is progress percent of the padded width. Both lines sit at the
 * vertical centre of the padded area. setProgress and setStyle only store values and schedule a
 * redraw.
 */
package widgets2;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;

import androidx.annotation.NonNull;

import ui.Stylable;
import ui.Style;
import ui.StyleColors;
import ui.Units;

public class LineProgressView extends View implements Stylable {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    private float progress = 0F;
    /**
     * Replaced by 4 dp in the constructor and by the style's border width in setStyle.
     */
    private float strokeWidth = 15;

    private int foregroundColor = StyleColors.FOREGROUND_COLOR;
    /**
     * Fully transparent by default, so only the filled part shows until a style sets a track
     * colour.
     */
    private int backgroundColor = 0x00000000;

    public LineProgressView(Context context) {
        super(context);
        this.initStrokeWidth();
    }

    private void initStrokeWidth() {
        this.strokeWidth = Units.toPixels(this.getContext(), 4F);
    }

    public void setProgress(float progress) {
        this.progress = progress;
        this.postInvalidate();
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int contentWidth = this.getWidth() - this.getPaddingLeft() - this.getPaddingRight();
        float centerY = (float) (this.getMeasuredHeight() - this.getPaddingTop() - this.getPaddingBottom()) / 2F + this.getPaddingTop();
        this.paint.setStrokeWidth(this.strokeWidth);
        this.paint.setColor(this.backgroundColor);
        canvas.drawLine(this.getPaddingLeft(), centerY, this.getPaddingLeft() + contentWidth, centerY, this.paint);
        this.paint.setColor(this.foregroundColor);
        // Progress is a percentage and is not clamped: 200 px of content at 25 gives a 50 px line.
        float progressWidth = (float) contentWidth * this.progress / 100F;
        canvas.drawLine(this.getPaddingLeft(), centerY, this.getPaddingLeft() + progressWidth, centerY, this.paint);
    }

    @Override
    public void setStyle(@NonNull Style style) {
        foregroundColor = style.getColor();
        backgroundColor = style.getBackgroundColor();
        strokeWidth = style.getBorderWidth(getContext());
        setAlpha(style.getAlpha());
        postInvalidate();
    }
}
