/*
 * Describes one image by uri, width, height, mode, level and label, and flattens it into a Bundle.
 * ImageSpecBuilder gathers values with chained setters. build hands the builder to the private
 * constructor, which copies every field through the static accessors into final fields.
 */
package app.request;

import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.Nullable;

public final class ImageSpec {

    public static final class ImageSpecBuilder {
        private Uri uri;
        private int level = 0;
        private int mode = 0;
        /**
         * Width and height start at -1 and keep that value unless setWidth or setHeight is called;
         * toBundle writes them in either case.
         */
        private int width = -1;
        private int height = -1;
        private String label;

        public ImageSpecBuilder() {
        }

        /** @noinspection UnusedReturnValue*/
        public ImageSpecBuilder setWidth(int aWidth) {
            width = aWidth;
            return this;
        }

        /** @noinspection UnusedReturnValue*/
        public ImageSpecBuilder setUri(@Nullable Uri aUri) {
            // Null is accepted and just leaves "A" out of the bundle.
            uri = aUri;
            return this;
        }

        /** @noinspection UnusedReturnValue*/
        public ImageSpecBuilder setHeight(int aheight) {
            height = aheight;
            return this;
        }


        private static int getLevel(ImageSpecBuilder bldr) {
            return bldr.level;
        }

        private static int getWidth(ImageSpecBuilder bldr) {
            return bldr.width;
        }

        @SuppressWarnings("ReturnMissingNullable")
        private static String getLabel(ImageSpecBuilder bldr) {
            return bldr.label;
        }

        @SuppressWarnings("ReturnMissingNullable")
        private static Uri getUri(ImageSpecBuilder bldr) {
            return bldr.uri;
        }

        private static int getMode(ImageSpecBuilder bldr) {
            return bldr.mode;
        }

        private static int getHeight(ImageSpecBuilder bldr) {
            return bldr.height;
        }

        public ImageSpec build() {
            return new ImageSpec(this);
        }
    }

    private final Uri uri;
    private final int level;
    private final int mode;
    private final int width;
    private final int height;
    private final String label;

    /**
     * Each value is read once here, so changing the builder after build does not affect this spec.
     */
    private ImageSpec(ImageSpecBuilder bldr) {
        uri = ImageSpecBuilder.getUri(bldr);
        width = ImageSpecBuilder.getWidth(bldr);
        height = ImageSpecBuilder.getHeight(bldr);
        label = ImageSpecBuilder.getLabel(bldr);
        mode = ImageSpecBuilder.getMode(bldr);
        level = ImageSpecBuilder.getLevel(bldr);
    }

    public final Bundle toBundle() {
        Bundle root = new Bundle();

        if (uri != null) {
            root.putParcelable("A", uri);
        }
        // The int fields are written unconditionally, so "B", "C", "E" and "F" are always present;
        // e.g. a spec built with only setWidth(320) yields B=320 and C=-1.
        root.putInt("B", width);
        root.putInt("C", height);
        root.putInt("E", mode);
        root.putInt("F", level);

        // The label is written only when it is neither null nor empty.
        if (!TextUtils.isEmpty(label)) {
            root.putString("D", label);
        }

        return root;
    }
}
