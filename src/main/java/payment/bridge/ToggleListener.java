package payment.bridge;

/**
 * Listener notified when a toggle changes state.
 */
public interface ToggleListener {

    /**
     * isToggleOn holds the new state; true means on.
     */
    void onToggled(boolean isToggleOn);
}
