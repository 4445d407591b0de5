/*
 * Empty abstract class with no members and no behavior of its own.
 */
package com.prinelix.novel.app.mobile.persistence.converters;

public abstract class ConverterHolder {
}
