/*
 * Holds three process-wide boolean flags in static fields behind one shared instance, so every
 * caller sees the same values. featureThree starts true and has no setter, and the other two start
 * false.
 */
package app.flags;

public final class FeatureFlags {

    private static boolean featureOne = false;
    private static boolean featureTwo = false;
    private static boolean featureThree = true;

    public static final FeatureFlags instance = new FeatureFlags();

    private FeatureFlags() {
    }

    public final boolean getFeatureTwo() {
        return featureTwo;
    }

    public final boolean getFeatureOne() {
        return featureOne;
    }

    public final boolean getFeatureThree() {
        return featureThree;
    }

    public final void setFeatureTwo(boolean b) {
        featureTwo = b;
    }

    public final void setFeatureOne(boolean b) {
        featureOne = b;
    }
}
