/*
 * Declares an empty final class with no resource fields.
 */
package com.prinelix.novel.resources;

public final class R$drawable {
}
