/*
 * Immutable value of five floats: the left and right x at a segment's top and at its bottom, plus
 * a width. Getters exist for the four x values only; segmentWidth is read only by equals, hashCode
 * and toString.
 */
package app.tooltip;

public final class SegmentCoordinates {
    private final float bottomLeftX;
    private final float bottomRightX;
    private final float segmentWidth;
    private final float topLeftX;
    private final float topRightX;

    /**
     * The parameter order is top pair, then bottom pair, then width, which differs from the field
     * declaration order. Callers must pass the arguments in this order.
     */
    public SegmentCoordinates(float topLeftX, float topRightX, float bottomLeftX, float bottomRightX, float segmentWidth) {
        this.topLeftX = topLeftX;
        this.topRightX = topRightX;
        this.bottomLeftX = bottomLeftX;
        this.bottomRightX = bottomRightX;
        this.segmentWidth = segmentWidth;
    }

    public final float getBottomLeftX() {
        return this.bottomLeftX;
    }

    public final float getBottomRightX() {
        return this.bottomRightX;
    }

    public final float getTopLeftX() {
        return this.topLeftX;
    }

    public final float getTopRightX() {
        return this.topRightX;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SegmentCoordinates)) {
            return false;
        }
        SegmentCoordinates segmentCoordinates = (SegmentCoordinates) obj;
        // Float.compare is used instead of ==. It treats NaN as equal to NaN and 0.0f as unequal
        // to -0.0f, which keeps equals consistent with Float.hashCode.
        if (Float.compare(this.topLeftX, segmentCoordinates.topLeftX) != 0 || Float.compare(this.topRightX, segmentCoordinates.topRightX) != 0 || Float.compare(this.bottomLeftX, segmentCoordinates.bottomLeftX) != 0 || Float.compare(this.bottomRightX, segmentCoordinates.bottomRightX) != 0 || Float.compare(this.segmentWidth, segmentCoordinates.segmentWidth) != 0) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Folds each field's Float.hashCode in constructor order with multiplier 31, and int
        // overflow simply wraps. Example: if every field is 0f, each term is 0, so the hash is 0.
        return (((((((Float.hashCode(this.topLeftX) * 31) + Float.hashCode(this.topRightX)) * 31) + Float.hashCode(this.bottomLeftX)) * 31) + Float.hashCode(this.bottomRightX)) * 31) + Float.hashCode(this.segmentWidth);
    }

    @Override
    public String toString() {
        return "SegmentCoordinates(topLeftX=" + this.topLeftX + ", topRightX=" + this.topRightX + ", bottomLeftX=" + this.bottomLeftX + ", bottomRightX=" + this.bottomRightX + ", segmentWidth=" + this.segmentWidth + ')';
    }
}
