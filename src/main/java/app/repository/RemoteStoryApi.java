package app.repository;

import kr.f_2;

/**
 * Suspending fetches; each takes its continuation as the final argument.
 */
public abstract interface RemoteStoryApi {
    Object fetchStoryPage(String from, int offset, int limit, f_2 continuation);

    Object fetchStoryDetail(String from, String to, String type, String value, f_2 continuation);

    Object fetchStoryCount(int offset, int limit, int page, f_2 continuation);
}
