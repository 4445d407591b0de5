/*
 * Mutable settings bean for a player view. Padding, spacing, size limits, scale, paging, timing
 * and control options are plain fields, set and read by accessors with no validation or
 * cross-field checks. Three getters fill a null field with a default and store it, so the first
 * read of scale mode, orientation or controls mode changes state, and setting null later brings
 * the default back on the next read. speed starts at 3 and selectedIndex at -1; every other field
 * starts at the Java default of zero, false or null.
 */
package ui.settings;

import display.ScaleMode;

public class PlayerConfig2 {

    private boolean visible;
    private Orientation orientation;
    /**
     * Starts at 3; setSpeed stores any int, including zero or negative values.
     */
    private int speed = 3;
    private int gravity;
    private int topPadding;
    private int spacing;
    private boolean enabled;
    private int bottomPadding;
    private int rightPadding;
    private int leftPadding;
    private boolean looping;
    private boolean animated;
    private long timestamp;
    private boolean clickable;
    /**
     * Stored as given; no unit or lower bound is enforced here.
     */
    private long delay;
    private int pageIndex;
    private int rowCount;
    private int gridColumns;
    /**
     * Stays null until it is set or first read through getControlsMode.
     */
    private ControlsMode controlsMode;
    private int iconSize;
    /**
     * Stays 0.0f until setScale is called, so readers see a zero scale unless one is set.
     */
    private float scale;
    /**
     * Stays null until it is set or first read through getScaleMode.
     */
    private ScaleMode scaleMode;
    private int maxHeight;
    private int maxWidth;
    private int minWidth;
    private int iconPadding;
    /**
     * Starts at -1 rather than 0, so an unset index differs from the first position.
     */
    private int selectedIndex = -1;
    
    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }
    
    public void setSpeed(int speed) {
        this.speed = speed;
    }
    
    public void setLooping(boolean looping) {
        this.looping = looping;
    }
    
    public void setAnimated(boolean animated) {
        this.animated = animated;
    }
    
    public void setGridColumns(int gridColumns) {
        this.gridColumns = gridColumns;
    }
    
    public void setClickable(boolean clickable) {
        this.clickable = clickable;
    }
    
    public void setDelay(long delay) {
        this.delay = delay;
    }
    
    public void setVisible(boolean visible) {
        this.visible = visible;
    }
    
    public void setGravity(int gravity) {
        this.gravity = gravity;
    }
    
    /**
     * A null orientation is accepted here and becomes HORIZONTAL on the next getOrientation call.
     */
    public void setOrientation(Orientation orientation) {
        this.orientation = orientation;
    }
    
    public void setTopPadding(int topPadding) {
        this.topPadding = topPadding;
    }
    
    public void setSpacing(int spacing) {
        this.spacing = spacing;
    }
    
    public void setBottomPadding(int bottomPadding) {
        this.bottomPadding = bottomPadding;
    }
    
    public void setRightPadding(int rightPadding) {
        this.rightPadding = rightPadding;
    }
    
    public void setLeftPadding(int leftPadding) {
        this.leftPadding = leftPadding;
    }
    
    public void setPageIndex(int pageIndex) {
        this.pageIndex = pageIndex;
    }
    
    public void setControlsMode(ControlsMode controlsMode) {
        this.controlsMode = controlsMode;
    }
    
    /**
     * No range check, so zero or negative scales are stored as given.
     */
    public void setScale(float scale) {
        this.scale = scale;
    }
    
    public void setMaxHeight(int maxHeight) {
        this.maxHeight = maxHeight;
    }
    
    public void setIconSize(int iconSize) {
        this.iconSize = iconSize;
    }
    
    public void setIconPadding(int iconPadding) {
        this.iconPadding = iconPadding;
    }
    
    public void setMaxWidth(int maxWidth) {
        this.maxWidth = maxWidth;
    }
    
    public void setMinWidth(int minWidth) {
        this.minWidth = minWidth;
    }
    
    public void setSelectedIndex(int selectedIndex) {
        this.selectedIndex = selectedIndex;
    }
    
    public void setRowCount(int rowCount) {
        this.rowCount = rowCount;
    }
    
    public long getTimestamp() {
        return timestamp;
    }
    
    /**
     * A null scale mode is replaced with ScaleMode.NONE and kept, so later reads return that same
     * stored value.
     */
    public ScaleMode getScaleMode() {
        if (scaleMode == null) {
            this.scaleMode = ScaleMode.NONE;
        }
        return scaleMode;
    }
    
    public int getSpeed() {
        return speed;
    }
    
    public long getDelay() {
        return delay;
    }
    
    public int getGravity() {
        return gravity;
    }
    
    /**
     * Falls back to HORIZONTAL when the field is unset or set to null, and writes that default
     * into the field.
     */
    public Orientation getOrientation() {
        if  (orientation == null) {
            orientation = Orientation.HORIZONTAL;
        }
        return orientation;
    }
    
    public int getTopPadding() {
        return topPadding;
    }
    
    public int getSpacing() {
        return spacing;
    }
    
    public int getBottomPadding() {
        return bottomPadding;
    }
    
    public int getRightPadding() {
        return rightPadding;
    }
    
    public int getLeftPadding() {
        return leftPadding;
    }
    
    public int getPageIndex() {
        return pageIndex;
    }
    
    /**
     * Off is the default; On or Auto appear only after setControlsMode.
     */
    public ControlsMode getControlsMode() {
        if (controlsMode == null) {
            controlsMode = ControlsMode.Off;
        }
        return controlsMode;
    }
    
    public float getScale() {
        return scale;
    }
    
    public int getMaxHeight() {
        return maxHeight;
    }
    
    public int getIconSize() {
        return iconSize;
    }
    
    public int getIconPadding() {
        return iconPadding;
    }
    
    public int getMaxWidth() {
        return maxWidth;
    }
    
    public int getMinWidth() {
        return minWidth;
    }
    
    /**
     * Returns -1 until setSelectedIndex is called.
     */
    public int getSelectedIndex()
    {
        return selectedIndex;
    }
    
    public boolean isEnabled() {
        return enabled;
    }
    
    public boolean isLooping() {
        return looping;
    }
    
    public boolean isAnimated() {
        return animated;
    }
    
    public boolean isVisible() {
        return visible;
    }
    
    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }
    
    /**
     * Passing null here makes the next getScaleMode call store NONE again.
     */
    public void setScaleMode(ScaleMode scaleMode) {
        this.scaleMode = scaleMode;
    }
}
