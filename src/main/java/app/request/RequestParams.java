/*
 * Mutable holder of the option and extras lists and two flags. ParamsBundler reads it through the
 * package-private static accessors.
 */
package app.request;

import com.google.common.collect.ImmutableList;

/**
 * Accumulates options for one request. add appends to options, which ParamsBundler serializes under
 * "C".
 */
public final class RequestParams {
    /**
     * The builders keep insertion order, and each ParamsBundler takes its own immutable copy via
     * build, so one RequestParams can feed several requests.
     */
    private final ImmutableList.Builder options = ImmutableList.builder();
    private final ImmutableList.Builder extras = ImmutableList.builder();

    private boolean enabled = false;
    private RequestFlag flag = null;

    public final RequestParams add(RequestOption option) {
        // ImmutableList.Builder rejects null, so add(null) throws NullPointerException.
        options.add(option);
        return this;
    }

    static ImmutableList.Builder getExtras(RequestParams params) {
        return params.extras;
    }

    static ImmutableList.Builder getOptions(RequestParams params) {
        return params.options;
    }

    static boolean getEnabled(RequestParams params) {
        return params.enabled;
    }

    static RequestFlag getFlag(RequestParams params) {
        return params.flag;
    }
}
