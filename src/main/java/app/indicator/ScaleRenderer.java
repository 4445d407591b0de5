/*
 * Draws a plain dot without per-state animation data. The SCALE and SCALE_DOWN animations resize
 * it by the scale factor, and the FILL animation outlines unselected dots.
 */
package app.indicator;

import android.graphics.Canvas;
import android.graphics.Paint;

import animation.AnimationType;
import config.IndicatorConfig;

public class ScaleRenderer extends IndicatorRenderer {

    /**
     * Outline paint for FILL; its width is set at construction and refreshed from the settings on
     * each FILL draw.
     */
    private Paint strokePaint = new Paint();

    public ScaleRenderer(Paint paint, IndicatorConfig settings) {
        super(paint, settings);
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setAntiAlias(true);
        strokePaint.setStrokeWidth(settings.getStroke());
    }

    public void drawScaleDot(Canvas canvas, int position, boolean active, int x, int y) {
        float radius = settings.getRadius();
        int stroke = settings.getStroke();
        float scaleFactor = settings.getScaleFactor();
        int selectedColor = settings.getSelectedColor();
        int unselectedColor = settings.getUnselectedColor();
        int selectedPosition = settings.getSelectedPosition();
        AnimationType animation = settings.getAnimationType();

        // SCALE multiplies the radius of inactive dots and SCALE_DOWN that of active ones; for
        // example, radius 10 with factor 0.7 gives 7.
        if ((animation == AnimationType.SCALE && !active) || (animation == AnimationType.SCALE_DOWN && active)) {
            radius *= scaleFactor;
        }

        // The colour depends on the selected position, not on the active flag.
        int color = (position == selectedPosition) ? selectedColor : unselectedColor;

        Paint currentPaint;
        if ((animation == AnimationType.FILL) && position != selectedPosition) {
            currentPaint = strokePaint;
            currentPaint.setStrokeWidth(stroke);
        } else {
            currentPaint = paint;
        }

        currentPaint.setColor(color);
        canvas.drawCircle(x, y, radius, currentPaint);
    }
}
