/*
 * Contract for one remote fetch keyed by a string and a boolean flag.
 */
package app.data.repository;

import kotlin.coroutines.Continuation;

public interface RemoteFetcher {
    Object fetchRemote(String key, boolean flag, Continuation continuation);
}
