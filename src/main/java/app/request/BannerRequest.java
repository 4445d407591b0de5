/*
 * Builds a request whose bundle holds type code 3 from BaseRequest2, plus the RequestOption
 * entries serialized by ParamsBundler under "A". BannerRequestBuilder collects the options, and
 * build freezes them into the request.
 */
package app.request;

import android.os.Bundle;

public final class BannerRequest extends BaseRequest2 {

    public static final class BannerRequestBuilder {
        private final RequestParams params = new RequestParams();

        public BannerRequestBuilder() {
        }

        /** @noinspection UnusedReturnValue*/
        public BannerRequestBuilder add(RequestOption opt) {
            params.add(opt);
            return this;
        }

        public BannerRequest build() {
            return new BannerRequest(this);
        }

        private static RequestParams getParams(BannerRequestBuilder bldr) {
            return bldr.params;
        }
    }

    private final ParamsBundler bundler;

    private BannerRequest(BannerRequestBuilder bldr) {
        super(3);
        // ParamsBundler copies the builder's option list here, so options added to the builder
        // afterwards do not reach this request.
        this.bundler = new ParamsBundler(BannerRequestBuilder.getParams(bldr));
    }

    @Override
    public final Bundle toBundle() {
        Bundle root = super.toBundle();

        root.putBundle("A", bundler.toBundle());

        return root;
    }
}
