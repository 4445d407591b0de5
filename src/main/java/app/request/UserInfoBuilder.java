/*
 * Collects ImageSpec entries in insertion order for a UserInfo. The entries are read back through
 * package-private static accessors, either by build or directly by BidRequest's constructor.
 */
package app.request;

import com.google.common.collect.ImmutableList;

public final class UserInfoBuilder {
    private final ImmutableList.Builder images = ImmutableList.builder();
    private String name;

    public UserInfoBuilder() {
    }

    @SuppressWarnings("ReturnMissingNullable")
    static ImmutableList.Builder getItems(UserInfoBuilder bldr) {
        return bldr.images;
    }

    @SuppressWarnings("ReturnMissingNullable")
    static String getName(UserInfoBuilder bldr) {
        return bldr.name;
    }

    /** @noinspection UnusedReturnValue*/
    public final UserInfoBuilder add(ImageSpec imageSpec) {
        // ImmutableList.Builder rejects a null image with a NullPointerException.
        images.add(imageSpec);
        return this;
    }

    public final UserInfo build() {
        return new UserInfo(this);
    }
}
