/*
 * Draws one dot for the slide animation. The dots involved move along the orientation axis to
 * positions from a SlideDotState, while all others stay at their own (x, y). Other state types
 * draw nothing.
 */
package app.indicator;

import android.graphics.Canvas;
import android.graphics.Paint;

import config.IndicatorConfig;
import ui.settings.Orientation;
import dots.SlideDotState;
import pager.PagerState;

public class SlideRenderer extends IndicatorRenderer {

    public SlideRenderer(Paint paint, IndicatorConfig settings) {
        super(paint, settings);
    }

    public void drawSlideDot(Canvas canvas, PagerState state, int position, int x, int y) {
        if (!(state instanceof SlideDotState)) {
            return;
        }

        SlideDotState slideState = (SlideDotState) state;
        int selectedColor = settings.getSelectedColor();
        int unselectedColor = settings.getUnselectedColor();
        int radius = settings.getRadius();
        int selectedPosition = settings.getSelectedPosition();
        int startPosition = settings.getSelectingPosition();
        int endPosition = settings.getLastSelectedPosition();
        // Only the coordinate on the orientation axis can move; the other stays at the given x or
        // y.
        int coordinate = settings.getOrientation() == Orientation.HORIZONTAL ? x : y;
        int color = selectedColor;

        // The selecting position, or the last selected position when not selecting, keeps the
        // selected colour at the forward coordinate. Every other dot is unselected, and the
        // current selection among them sits at the reverse coordinate. For example, when not
        // selecting with last 2 and selected 3, dot 2 is drawn in the selected colour at
        // getCoordinate and dot 3 unselected at getCoordinateReverse.
        if (settings.isSelecting()) {
            if (position == startPosition) {
                coordinate = slideState.getCoordinate();
            } else {
                if (position == selectedPosition) {
                    coordinate = slideState.getCoordinateReverse();
                }
                color = unselectedColor;
            }
        } else {
            if (position == endPosition) {
                coordinate = slideState.getCoordinate();
            } else {
                if (position == selectedPosition) {
                    coordinate = slideState.getCoordinateReverse();
                }
                color = unselectedColor;
            }
        }

        paint.setColor(color);

        if (settings.getOrientation() == Orientation.HORIZONTAL) {
            canvas.drawCircle(coordinate, y, radius, paint);
        } else {
            canvas.drawCircle(x, coordinate, radius, paint);
        }
    }
}
