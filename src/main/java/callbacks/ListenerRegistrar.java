/*
 * Registers a Listener, a nested marker interface that declares no methods.
 */
package callbacks;

public interface ListenerRegistrar
{
    void register(Listener listener);

    public static abstract interface Listener
    {
    }
}
