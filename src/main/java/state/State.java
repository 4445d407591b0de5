package state;

/**
 * A UI state that the app.state2 capabilities (Countable, Enableable, Expandable, Selectable) extend.
 */
public interface State {
}
