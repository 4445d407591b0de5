/*
 * A configuration source offering a Flow, a suspend fetch in Java form with a trailing
 * Continuation, and boxed Double and Boolean getters, so callers must allow for null values.
 */
package coroutines;

import kotlin.Unit;

import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;

public abstract interface ConfigSource
{
    public abstract Flow getFlow();

    public abstract Object fetchSuspend(Continuation continuation);

    public abstract Double getDoubleValue();

    public abstract Boolean getBooleanValue();

    public static abstract class DefaultConfigSource
    {
        /**
         * Default fetch ignores the source and returns Unit at once.
         */
        public static Object fetchDefault(ConfigSource source, Continuation continuation)
        {
            return Unit.INSTANCE;
        }
    }
}
