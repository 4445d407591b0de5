// Stand-in for Google's Engage SDK (not served here): an image of an Engage entity, by its URI.
package com.google.android.engage.common.datamodel;

import android.net.Uri;

public class Image {
    private final Uri imageUri;

    private Image(Uri imageUri) {
        this.imageUri = imageUri;
    }

    public static class Builder {
        private Uri imageUri;

        public Builder setImageUri(Uri imageUri) {
            this.imageUri = imageUri;
            return this;
        }

        public Image build() {
            return new Image(imageUri);
        }
    }
}
