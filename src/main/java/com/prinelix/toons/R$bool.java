/*
 * Declares one non-final public static int, 2131034119, and no methods.
 */
package com.prinelix.toons;

public final class R$bool {
    public static int boolLowerA = 2131034119;
}
