package payment.bridge;

/**
 * A generic callback interface.
 */
public interface Callback {

    /**
     * Neither method carries a result or an error detail.
     */
    void onSuccess();

    void onFailure();
}
