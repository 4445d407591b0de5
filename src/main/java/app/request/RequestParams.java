package app.request;

import com.google.common.collect.ImmutableList;

/**
 * Accumulates options for one request. add appends to itemsB, which ParamsBundler serializes under
 * "C".
 */
public final class RequestParams {
    private final ImmutableList.Builder itemsB = ImmutableList.builder();
    private final ImmutableList.Builder itemsA = ImmutableList.builder();

    private boolean enabled = false;
    private RequestFlag flag = null;

    /**
     * Guava's builder rejects null, so adding a null option throws NullPointerException.
     */
    public final RequestParams add(RequestOption option) {
        itemsB.add(option);
        return this;
    }

    static ImmutableList.Builder getItemsA(RequestParams params) {
        return params.itemsA;
    }

    static ImmutableList.Builder getItemsB(RequestParams params) {
        return params.itemsB;
    }

    static boolean getEnabled(RequestParams params) {
        return params.enabled;
    }

    static RequestFlag getFlag(RequestParams params) {
        return params.flag;
    }
}
