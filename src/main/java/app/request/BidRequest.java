/*
 * Holds the user info, name, image, category and tag for one bid entry and writes them into a
 * Bundle. BidRequestBuilder collects values through chained setters and add. The BidRequest
 * constructor reads them back through the builder's private static accessors and builds a UserInfo
 * from the nested UserInfoBuilder. toBundle always writes the user info under "A" and includes
 * each other field only when it holds a value.
 */
package app.request;

import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

final class BidRequest {

    static final class BidRequestBuilder {
        /**
         * Images passed to add collect here and become the UserInfo's image list.
         */
        private final UserInfoBuilder userInfoBuilder = new UserInfoBuilder();
        private String name;
        private Uri image;
        private String tag;
        private String category;

        BidRequestBuilder() {
        }

        @SuppressWarnings("ReturnMissingNullable")
        private static UserInfoBuilder getUserInfoBuilder(BidRequestBuilder bldr) {
            return bldr.userInfoBuilder;
        }

        @SuppressWarnings("ReturnMissingNullable")
        private static String getName(BidRequestBuilder bldr) {
            return bldr.name;
        }

        @SuppressWarnings("ReturnMissingNullable")
        private static String getTag(BidRequestBuilder bldr) {
            return bldr.tag;
        }

        @SuppressWarnings("ReturnMissingNullable")
        private static String getCategory(BidRequestBuilder bldr) {
            return bldr.category;
        }

        @SuppressWarnings("ReturnMissingNullable")
        private static Uri getImage(BidRequestBuilder bldr) {
            return bldr.image;
        }

        /** @noinspection UnusedReturnValue*/
        public final BidRequestBuilder add(ImageSpec item) {
            // Images are kept in call order, and their bundles later appear in that same order.
            userInfoBuilder.add(item);
            return this;
        }

        /** @noinspection UnusedReturnValue*/
        public final BidRequestBuilder setName(String val) {
            this.name = val;
            return this;
        }

        /** @noinspection UnusedReturnValue*/
        public final BidRequestBuilder setImage(Uri uri) {
            this.image = uri;
            return this;
        }
    }

    private final UserInfo userInfo;
    private final String name;
    private final String tag;
    private final String category;
    private final Uri image;

    BidRequest(BidRequestBuilder bldr) {
        // UserInfo takes an immutable copy of the images added so far, so later add calls on the
        // builder do not change this request.
        this.userInfo = new UserInfo(BidRequestBuilder.getUserInfoBuilder(bldr));

        this.name = BidRequestBuilder.getName(bldr);
        this.image = BidRequestBuilder.getImage(bldr);
        this.category = BidRequestBuilder.getCategory(bldr);
        this.tag = BidRequestBuilder.getTag(bldr);
    }

    public final Bundle toBundle() {
        Bundle root = new Bundle();

        root.putBundle("A", userInfo.toBundle());

        // TextUtils.isEmpty is true for both null and empty strings, so either leaves "B" out of
        // the bundle rather than writing an empty value.
        if (!TextUtils.isEmpty(name)) {
            root.putString("B", name);
        }
        if (image != null) {
            root.putParcelable("C", image);
        }
        if (!TextUtils.isEmpty(category)) {
            root.putString("D", category);
        }
        if (!TextUtils.isEmpty(tag)) {
            root.putString("E", tag);
        }

        return root;
    }
}
