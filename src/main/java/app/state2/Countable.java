/*
 * A State that also exposes an integer count to readers.
 */
package app.state2;

import state.State;

public interface Countable extends State {
    int getCount();
}
