/*
 * Variant of RectRenderer that takes the rectangle's thickness from a RoundedDotState's height
 * instead of the dot radius, reusing the inherited rect. Other state types draw nothing.
 */
package app.indicator;

import android.graphics.Canvas;
import android.graphics.Paint;

import config.IndicatorConfig;
import ui.settings.Orientation;
import dots.RoundedDotState;
import pager.PagerState;

public class RoundedRectRenderer extends RectRenderer {

    public RoundedRectRenderer(Paint paint, IndicatorConfig settings) {
        super(paint, settings);
    }

    @Override
    public void drawRect(Canvas canvas, PagerState state, int x, int y) {
        if (!(state instanceof RoundedDotState)) return;

        RoundedDotState roundedState = (RoundedDotState) state;
        int coordinateA = roundedState.getRectStart();
        int coordinateB = roundedState.getRectEnd();
        // The height is halved with integer division: a height of 10 gives 5, so y 20 yields top
        // 15 and bottom 25, while an odd height of 9 gives 4.
        int height = roundedState.getHeight() / 2;
        int radius = settings.getRadius();
        int unselectedColor = settings.getUnselectedColor();
        int selectedColor = settings.getSelectedColor();

        if (settings.getOrientation() == Orientation.HORIZONTAL) {
            rect.left = coordinateA;
            rect.right = coordinateB;
            rect.top = y - height;
            rect.bottom = y + height;
        } else {
            rect.left = x - height;
            rect.right = x + height;
            rect.top = coordinateA;
            rect.bottom = coordinateB;
        }

        // The background circle keeps the configured radius regardless of the state's height.
        paint.setColor(unselectedColor);
        canvas.drawCircle(x, y, radius, paint);

        paint.setColor(selectedColor);
        // The corners still use the configured radius, not the halved height.
        canvas.drawRoundRect(rect, radius, radius, paint);
    }
}
