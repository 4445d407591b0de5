/*
 * Adds nothing to FilterOperator, so it offers only the equality and presence checks.
 */
package app.filter;

public class SimpleOperator extends FilterOperator {
}
