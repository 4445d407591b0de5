/*
 * Draws a dot as outlines only. The colour, radius and stroke width come from a StrokeDotState for
 * the dots in transition and from the settings for the rest. Other state types draw nothing.
 */
package app.indicator;

import android.graphics.Canvas;
import android.graphics.Paint;

import config.IndicatorConfig;
import dots.StrokeDotState;
import pager.PagerState;

public class StrokeRenderer extends IndicatorRenderer {

    /**
     * Outline paint; its width is not set at construction but on each draw.
     */
    private Paint strokePaint = new Paint();

    public StrokeRenderer(Paint paint, IndicatorConfig settings) {
        super(paint, settings);
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setAntiAlias(true);
    }

    public void drawStrokedDot(Canvas canvas, PagerState state, int position, int x, int y) {
        if (!(state instanceof StrokeDotState)) {
            return;
        }

        StrokeDotState strokeState = (StrokeDotState) state;
        int color = settings.getUnselectedColor();
        float radius = settings.getRadius();
        int stroke = settings.getStroke();
        int selectedPosition = settings.getSelectedPosition();
        int startPosition = settings.getSelectingPosition();
        int endPosition = settings.getLastSelectedPosition();

        // While selecting, the selecting position takes the forward values and the current
        // selection the reverse ones. Otherwise, the current selection takes the forward values
        // and the last selected position the reverse ones.
        if (settings.isSelecting()) {
            if (position == startPosition) {
                color = strokeState.getColor();
                radius = strokeState.getRadius();
                stroke = strokeState.getStroke();
            } else if (position == selectedPosition) {
                color = strokeState.getColorReverse();
                radius = strokeState.getRadiusReverse();
                stroke = strokeState.getStrokeReverse();
            }
        } else {
            if (position == selectedPosition) {
                color = strokeState.getColor();
                radius = strokeState.getRadius();
                stroke = strokeState.getStroke();
            } else if (position == endPosition) {
                color = strokeState.getColorReverse();
                radius = strokeState.getRadiusReverse();
                stroke = strokeState.getStrokeReverse();
            }
        }

        // Two outlines are drawn in the same colour: first at the configured radius and stroke,
        // then at the chosen ones, for example radius 8 with stroke 2 followed by radius 6 with
        // stroke 4. For dots matched by neither branch, both passes are identical.
        strokePaint.setColor(color);
        strokePaint.setStrokeWidth(settings.getStroke());
        canvas.drawCircle(x, y, settings.getRadius(), strokePaint);

        strokePaint.setStrokeWidth(stroke);
        canvas.drawCircle(x, y, radius, strokePaint);
    }
}
