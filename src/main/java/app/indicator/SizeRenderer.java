/*
 * Draws one dot whose radius and colour come from a SizeDotState for the two dots in transition.
 * Other state types draw nothing.
 */
package app.indicator;

import android.graphics.Canvas;
import android.graphics.Paint;

import config.IndicatorConfig;
import dots.SizeDotState;
import pager.PagerState;

public class SizeRenderer extends IndicatorRenderer {

    public SizeRenderer(Paint paint, IndicatorConfig settings) {
        super(paint, settings);
    }

    public void drawSizedDot(Canvas canvas, PagerState state, int position, int x, int y) {
        if (!(state instanceof SizeDotState)) {
            return;
        }

        SizeDotState sizeState = (SizeDotState) state;
        float radius = settings.getRadius();
        // Dots not matched below keep the unselected color and the configured radius.
        int color = settings.getUnselectedColor();
        int selectedPosition = settings.getSelectedPosition();
        int startPosition = settings.getSelectingPosition();
        int endPosition = settings.getLastSelectedPosition();

        // While selecting, the selecting position takes the forward radius and colour and the
        // current selection takes the reverse pair. Otherwise, the current selection takes the
        // forward values and the last selected position the reverse ones. For example, with
        // selected 2 and last 1 outside selection, dot 2 gets the forward values and dot 1 the
        // reverse.
        if (settings.isSelecting()) {
            if (position == startPosition) {
                radius = sizeState.getRadius();
                color = sizeState.getColor();
            } else if (position == selectedPosition) {
                radius = sizeState.getRadiusReverse();
                color = sizeState.getColorReverse();
            }
        } else {
            if (position == selectedPosition) {
                radius = sizeState.getRadius();
                color = sizeState.getColor();
            } else if (position == endPosition) {
                radius = sizeState.getRadiusReverse();
                color = sizeState.getColorReverse();
            }
        }

        // The fill paint is shared, so its colour is reset on every call.
        paint.setColor(color);
        canvas.drawCircle(x, y, radius, paint);
    }
}
