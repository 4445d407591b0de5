/*
 * Story queries declared as Kotlin suspend functions in Java form: each takes a Continuation last
 * and returns Object rather than a typed result.
 */
package app.repository;

import kotlin.coroutines.Continuation;

public abstract interface RemoteStoryApi {
    Object fetchStoryPage(String from, int offset, int limit, Continuation continuation);

    Object fetchStoryDetail(String from, String to, String type, String value, Continuation continuation);

    Object fetchStoryCount(int offset, int limit, int page, Continuation continuation);
}
