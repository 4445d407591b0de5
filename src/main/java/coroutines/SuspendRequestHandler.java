package coroutines;

import java.util.Map;

import kotlin.coroutines.Continuation;

import kotlin.jvm.functions.Function2;

public abstract interface SuspendRequestHandler
{
    /**
     * Takes a parameter map and two Function2 blocks; the continuation is passed last.
     */
    public abstract Object execute(Map params, Function2 firstBlock, Function2 secondBlock, Continuation continuation);
}
