package app.indicator;

import android.graphics.Paint;

import config.IndicatorConfig;

/**
 * Base class for all the Indicator Renderer implementations.
 */
abstract class IndicatorRenderer {
    /**
     * Paint used to draw indicators.
     */
    Paint paint;
    /**
     * {@link IndicatorConfig} used to get required values for drawing indicators.
     */
    IndicatorConfig settings;

    /**
     * Creates a new instance.
     *
     * @param paint    {@link Paint} used to draw indicators.
     * @param settings {@link IndicatorConfig} used to get required values for drawing indicators.
     */
    IndicatorRenderer(Paint paint, IndicatorConfig settings) {
        // Subclasses share this paint and set its color on every draw, so no color carries over
        // between calls.
        this.paint = paint;
        this.settings = settings;
    }
}
