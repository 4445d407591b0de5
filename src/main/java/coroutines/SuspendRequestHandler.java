package coroutines;

import java.util.Map;

import kr.f_2;

import ur.p;

public abstract interface SuspendRequestHandler
{
    /**
     * Takes a parameter map and two p blocks; the continuation is passed last.
     */
    public abstract Object execute(Map params, p firstBlock, p secondBlock, f_2 continuation);
}
