/*
 * Request with type code 2 under "C_T" and the ParamsBundler output under "A".
 * InterstitialRequestBuilder gathers RequestOption entries in a RequestParams, and build freezes
 * them into the request through the private constructor.
 */
package app.request;

import android.os.Bundle;

public final class InterstitialRequest extends BaseRequest2 {

    public static final class InterstitialRequestBuilder {
        private final RequestParams params = new RequestParams();

        public InterstitialRequestBuilder() {
        }

        /** @noinspection UnusedReturnValue*/
        public InterstitialRequestBuilder add(RequestOption opt) {
            params.add(opt);
            return this;
        }

        public InterstitialRequest build() {
            return new InterstitialRequest(this);
        }

        private static RequestParams getParams(InterstitialRequestBuilder bldr) {
            return bldr.params;
        }
    }

    private final ParamsBundler bundler;

    private InterstitialRequest(InterstitialRequestBuilder bldr) {
        super(2);
        // Options are frozen into the bundler here, so later add calls on the builder leave this
        // request unchanged.
        this.bundler = new ParamsBundler(InterstitialRequestBuilder.getParams(bldr));
    }

    @Override
    public final Bundle toBundle() {
        // The base bundle already holds the type code, and the option bundle is added next to it.
        Bundle root = super.toBundle();

        root.putBundle("A", bundler.toBundle());

        return root;
    }
}
