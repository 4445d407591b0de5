package app.indicator;

import android.graphics.Canvas;
import android.graphics.Paint;

import config.IndicatorConfig;
import ui.settings.Orientation;
import dots.ScaleDotState;
import pager.PagerState;

public class LineRenderer extends IndicatorRenderer {

    public LineRenderer(Paint paint, IndicatorConfig settings) {
        super(paint, settings);
    }

    /**
     * Draws the dot in two passes. First comes the unselected circle at (x, y) with the configured
     * radius. Then comes the selected circle where the ScaleDotState places it, using the state's
     * own radius. Other state types draw nothing.
     */
    public void drawLineDot(Canvas canvas, PagerState state, int x, int y) {
        if (!(state instanceof ScaleDotState)) {
            return;
        }

        ScaleDotState scaleDotState = (ScaleDotState) state;
        int unselectedColor = settings.getUnselectedColor();
        int selectedColor = settings.getSelectedColor();
        float radius = settings.getRadius();

        paint.setColor(unselectedColor);
        canvas.drawCircle(x, y, radius, paint);

        paint.setColor(selectedColor);

        // The main coordinate runs along the orientation axis, so for vertical layouts it becomes
        // y and the cross coordinate becomes x.
        if (settings.getOrientation() == Orientation.HORIZONTAL) {
            canvas.drawCircle(scaleDotState.getMainCoordinate(), scaleDotState.getCrossCoordinate(), scaleDotState.getRadius(), paint);
        } else {
            canvas.drawCircle(scaleDotState.getCrossCoordinate(), scaleDotState.getMainCoordinate(), scaleDotState.getRadius(), paint);
        }
    }
}
