/*
 * Draws each dot as an unselected circle at (x, y), then a selected circle of the same configured
 * radius at the WormDotState coordinate on the orientation axis. Other state types draw nothing.
 */
package app.indicator;

import android.graphics.Canvas;
import android.graphics.Paint;

import config.IndicatorConfig;
import ui.settings.Orientation;
import dots.WormDotState;
import pager.PagerState;

public class WormRenderer extends IndicatorRenderer {

    public WormRenderer(Paint paint, IndicatorConfig settings) {
        super(paint, settings);
    }

    public void drawWormDot(Canvas canvas, PagerState state, int x, int y) {
        if (!(state instanceof WormDotState)) {
            return;
        }

        WormDotState wormState = (WormDotState) state;
        int coordinateA = wormState.getCoordinate();
        int unselectedColor = settings.getUnselectedColor();
        int selectedColor = settings.getSelectedColor();
        int radius = settings.getRadius();

        paint.setColor(unselectedColor);
        canvas.drawCircle(x, y, radius, paint);

        paint.setColor(selectedColor);

        // The worm coordinate replaces x for horizontal layouts and y for vertical ones; the other
        // axis stays as given.
        if (settings.getOrientation() == Orientation.HORIZONTAL) {
            canvas.drawCircle(coordinateA, y, radius, paint);
        } else {
            canvas.drawCircle(x, coordinateA, radius, paint);
        }
    }
}
