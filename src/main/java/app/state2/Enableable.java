/*
 * A State that also reports whether it is currently enabled.
 */
package app.state2;

import state.State;

public interface Enableable extends State {
    boolean isEnabled();
}
