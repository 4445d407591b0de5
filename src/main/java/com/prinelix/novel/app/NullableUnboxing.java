/*
 * Null-tolerant unboxing: each method returns the wrapped primitive, or zero of that type when the
 * wrapper is null, instead of throwing NullPointerException.
 */
package com.prinelix.novel.app;

public abstract class NullableUnboxing {
    public static final int unboxInt(Integer i) {
        return i != null ? i : 0;
    }
    public static final long unboxLong(Long l) {
        return l != null ? l : 0L;
    }
    public static final float unboxFloat(Float f) {
        return f != null ? f : 0f;
    }
    public static final double unboxDouble(Double d) {
        return d != null ? d : 0.0;
    }

}
