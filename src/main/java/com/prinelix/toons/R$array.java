/*
 * Declares a single non-final public static int, 2130903045, and no methods.
 */
package com.prinelix.toons;

public final class R$array {
    public static int arrayLowerA = 2130903045;
}
