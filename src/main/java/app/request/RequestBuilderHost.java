/*
 * Builder for NativeRequest that takes RewardedRequest entries as options and stores them in a
 * RequestParams. build passes this host to NativeRequest, which reads those params back through
 * getParams.
 */
package app.request;

public final class RequestBuilderHost {

    private final RequestParams params = new RequestParams();

    public RequestBuilderHost() {
    }

    /** @noinspection UnusedReturnValue*/
    public final RequestBuilderHost add(RewardedRequest opt) {
        params.add(opt);
        return this;
    }

    public final NativeRequest build() {
        return new NativeRequest(this);
    }

    static RequestParams getParams(RequestBuilderHost builderHost) {
        return builderHost.params;
    }
}
