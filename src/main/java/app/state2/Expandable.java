/*
 * A State that also reports whether it is currently expanded.
 */
package app.state2;

import state.State;

public interface Expandable extends State {
    boolean isExpanded();
}
