/*
 * Listener with three no-argument hooks for a popup's shown, hidden and confirm events.
 */
package app.billboard;

public interface PopupCallbacks {
	void onShown();
	void onHidden();
	void onConfirm();
}
