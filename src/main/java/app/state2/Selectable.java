/*
 * A State that also reports whether it is currently selected.
 */
package app.state2;

import state.State;

public interface Selectable extends State {
    boolean isSelected();
}
