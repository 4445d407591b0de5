/*
 * Declares an empty final class with no fields or methods, so there is nothing in it to read.
 */
package com.prinelix.toons;

public final class R$attr {
}
