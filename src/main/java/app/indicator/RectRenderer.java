/*
 * Draws a dot as an unselected circle overlaid by a selected rounded rectangle whose ends come
 * from a RectDotState. The rect field is reused across calls and by RoundedRectRenderer.
 */
package app.indicator;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

import config.IndicatorConfig;
import ui.settings.Orientation;
import dots.RectDotState;
import pager.PagerState;

public class RectRenderer extends IndicatorRenderer {

    public RectF rect = new RectF();

    public RectRenderer(Paint paint, IndicatorConfig settings) {
        super(paint, settings);
    }

    public void drawRect(Canvas canvas, PagerState state, int x, int y) {
        if (!(state instanceof RectDotState)) {
            return;
        }

        RectDotState rectState = (RectDotState) state;
        int coordinateA = rectState.getRectStart();
        int coordinateB = rectState.getRectEnd();
        int radius = settings.getRadius();
        int unselectedColor = settings.getUnselectedColor();
        int selectedColor = settings.getSelectedColor();

        // In horizontal layouts the rect spans rectStart to rectEnd in x and twice the radius in
        // y; for example, y 20 and radius 6 give top 14 and bottom 26. Vertical layouts swap the
        // axes.
        if (settings.getOrientation() == Orientation.HORIZONTAL) {
            rect.left = coordinateA;
            rect.right = coordinateB;
            rect.top = y - radius;
            rect.bottom = y + radius;
        } else {
            rect.left = x - radius;
            rect.right = x + radius;
            rect.top = coordinateA;
            rect.bottom = coordinateB;
        }

        paint.setColor(unselectedColor);
        canvas.drawCircle(x, y, radius, paint);

        paint.setColor(selectedColor);
        // The corner radius equals the dot radius, so the ends of the bar stay round.
        canvas.drawRoundRect(rect, radius, radius, paint);
    }
}
