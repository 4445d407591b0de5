package coroutines;

import er.j0_2;

import kr.f_2;

public abstract interface ConfigSource
{
    public abstract lu.b_2 getFlow();

    public abstract Object fetchSuspend(f_2 continuation);

    public abstract Double getDoubleValue();

    public abstract Boolean getBooleanValue();

    public static abstract class DefaultConfigSource
    {
        /**
         * Default fetch ignores the source and returns j0_2.a at once.
         */
        public static Object fetchDefault(ConfigSource source, f_2 continuation)
        {
            return j0_2.a;
        }
    }
}
