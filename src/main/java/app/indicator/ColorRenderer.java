/*
 * Draws one indicator dot per call, taking its fill from a ColorDotState during the colour
 * animation. Any other state type draws nothing.
 */
package app.indicator;

import android.graphics.Canvas;
import android.graphics.Paint;

import config.IndicatorConfig;
import dots.ColorDotState;
import pager.PagerState;

public class ColorRenderer extends IndicatorRenderer {

    public ColorRenderer(Paint paint, IndicatorConfig settings) {
        super(paint, settings);
    }

    public void drawColorDot(Canvas canvas, PagerState state, int position, int x, int y) {
        if (!(state instanceof ColorDotState)) {
            return;
        }

        ColorDotState colorState = (ColorDotState) state;
        float radius = settings.getRadius();
        int color = settings.getSelectedColor();
        int selectedPosition = settings.getSelectedPosition();
        int startPosition = settings.getSelectingPosition();
        int endPosition = settings.getLastSelectedPosition();

        // While selecting, the dot being moved to takes the forward colour and the current
        // selection takes the reverse one. Otherwise, the current selection takes the forward
        // colour and the previous selection the reverse. All other dots keep the configured
        // selected colour.
        if (settings.isSelecting()) {
            if (position == startPosition) {
                color = colorState.getColor();
            } else if (position == selectedPosition) {
                color = colorState.getColorReverse();
            }
        } else {
            if (position == selectedPosition) {
                color = colorState.getColor();
            } else if (position == endPosition) {
                color = colorState.getColorReverse();
            }
        }

        paint.setColor(color);
        canvas.drawCircle(x, y, radius, paint);
    }
}
