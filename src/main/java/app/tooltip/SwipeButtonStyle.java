/*
 * Abstract holder of swipe-button style settings. The constructor sets fixed defaults: int colour
 * fields, an animation duration of 50, a confirm threshold of 0.7 and a prompt string. No
 * accessors are declared.
 */
package app.tooltip;

public abstract class SwipeButtonStyle {

    private int backgroundColor;

    private int foregroundColor;

    private int animationDuration;

    private int textColor;

    private int iconColor;

    private double confirmThreshold;

    private String confirmText;

    public SwipeButtonStyle() {
        this.backgroundColor = (-13421773);
        this.foregroundColor = (-10066330);
        this.animationDuration = 50;
        this.textColor = (-7829368);
        this.iconColor = (-7829368);
        this.confirmThreshold = 0.7d;
        this.confirmText = ">>   SWIPE TO CONFIRM   >> ";
    }
}
