/*
 * Request with type code 1 that combines a ParamsBundler of RequestOption entries with its own
 * title, subtitle, caption, uri and count. VideoRequestBuilder collects the options and fields.
 * build passes the builder to the private constructor, which copies each value through the static
 * accessors and freezes the options. toBundle starts from the base bundle holding the type code,
 * adds the option bundle under "A", then adds each field that holds a value.
 */
package app.request;

import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

public final class VideoRequest extends BaseRequest2 {

    public static final class VideoRequestBuilder {
        private final RequestParams params = new RequestParams();
        /**
         * count starts at 0, a value toBundle treats as absent.
         */
        private int count = 0;
        private String caption;
        private String title;
        private String subtitle;
        private Uri uri;

        public VideoRequestBuilder() {
        }

        /** @noinspection UnusedReturnValue*/
        public VideoRequestBuilder add(RequestOption opt) {
            params.add(opt);
            return this;
        }

        /** @noinspection UnusedReturnValue*/
        public VideoRequestBuilder setTitle(String title) {
            this.title = title;
            return this;
        }

        public VideoRequest build() {
            return new VideoRequest(this);
        }

        @SuppressWarnings("ReturnMissingNullable")
        private static String getTitle(VideoRequestBuilder bldr) {
            return bldr.title;
        }

        @SuppressWarnings("ReturnMissingNullable")
        private static String getSubtitle(VideoRequestBuilder bldr) {
            return bldr.subtitle;
        }

        @SuppressWarnings("ReturnMissingNullable")
        private static String getCaption(VideoRequestBuilder bldr) {
            return bldr.caption;
        }

        private static RequestParams getParams(VideoRequestBuilder bldr) {
            return bldr.params;
        }

        @SuppressWarnings("ReturnMissingNullable")
        private static Uri getUri(VideoRequestBuilder bldr) {
            return bldr.uri;
        }

        private static int getCount(VideoRequestBuilder bldr) {
            return bldr.count;
        }
    }

    private final ParamsBundler bundler;
    private final String title;
    private final String subtitle;
    private final String caption;
    private final Uri uri;
    private final int count;

    private VideoRequest(VideoRequestBuilder bldr) {
        super(1);
        // Options are frozen into the bundler here, so options added to the builder later are not
        // sent.
        this.bundler = new ParamsBundler(VideoRequestBuilder.getParams(bldr));

        this.title = VideoRequestBuilder.getTitle(bldr);
        this.subtitle = VideoRequestBuilder.getSubtitle(bldr);
        this.caption = VideoRequestBuilder.getCaption(bldr);
        this.uri = VideoRequestBuilder.getUri(bldr);
        this.count = VideoRequestBuilder.getCount(bldr);
    }

    @Override
    public final Bundle toBundle() {
        Bundle b = super.toBundle();

        b.putBundle("A", bundler.toBundle());

        // Strings are written only when they are neither null nor empty; e.g. an empty title
        // leaves "B" out.
        if (!TextUtils.isEmpty(title)) {
            b.putString("B", title);
        }
        if (!TextUtils.isEmpty(subtitle)) {
            b.putString("C", subtitle);
        }
        if (!TextUtils.isEmpty(caption)) {
            b.putString("E", caption);
        }
        // A null uri leaves "D" out of the bundle.
        if (uri != null) {
            b.putParcelable("D", uri);
        }
        // Only a count of 0 is left out; any other value, negatives included, is written under
        // "F".
        if (count != 0) {
            b.putInt("F", count);
        }
        return b;
    }
}
