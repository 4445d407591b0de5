/*
 * Declares an empty abstract class with no fields or methods.
 */
package app.di;

public abstract class BaseFactory {
}
