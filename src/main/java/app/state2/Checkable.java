/*
 * Reports a checked flag through one query, without extending State.
 */
package app.state2;

public interface Checkable {
    boolean isChecked();
}
