/*
 * RequestOption with type code 23 that wraps one BidRequest. RewardedRequestBuilder passes add,
 * setName and setImage on to an inner BidRequestBuilder, and build turns that builder into the
 * BidRequest. toBundle nests the BidRequest bundle under "A" inside the option bundle, which
 * RequestBuilderHost can collect as a NativeRequest option.
 */
package app.request;

import android.net.Uri;
import android.os.Bundle;

public final class RewardedRequest extends RequestOption {

    public static final class RewardedRequestBuilder {
        private final BidRequest.BidRequestBuilder bidBuilder = new BidRequest.BidRequestBuilder();

        public RewardedRequestBuilder() {
        }

        @SuppressWarnings("ReturnMissingNullable")
        private static BidRequest.BidRequestBuilder getBidBuilder(RewardedRequestBuilder bldr) {
            return bldr.bidBuilder;
        }

        public final RewardedRequestBuilder add(ImageSpec item) {
            bidBuilder.add(item);
            return this;
        }

        public final RewardedRequest build() {
            return new RewardedRequest(this);
        }

        public final RewardedRequestBuilder setName(String val) {
            bidBuilder.setName(val);
            return this;
        }

        public final RewardedRequestBuilder setImage(Uri uri) {
            bidBuilder.setImage(uri);
            return this;
        }
    }

    private final BidRequest bidRequest;

    private RewardedRequest(RewardedRequestBuilder bldr) {
        super(23);
        // The BidRequest snapshots the inner builder here, so builder calls made after build do
        // not affect this option.
        this.bidRequest = new BidRequest(RewardedRequestBuilder.getBidBuilder(bldr));
    }

    @Override
    public final Bundle toBundle() {
        // Starting from super.toBundle keeps the "E_T" type code that RequestOption puts in the
        // bundle.
        Bundle b = super.toBundle();

        b.putBundle("A", bidRequest.toBundle());

        return b;
    }
}
