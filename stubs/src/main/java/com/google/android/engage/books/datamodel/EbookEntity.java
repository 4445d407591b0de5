// Stand-in for Google's Engage SDK (not served here): an e-book entity that the app would publish to
// the Engage service; it holds the values the app sets on its builder.
package com.google.android.engage.books.datamodel;

import android.net.Uri;

import com.google.android.engage.common.datamodel.Image;

import java.util.ArrayList;
import java.util.List;

/**
 * This stub only stores what its builder is given and offers no getters, unlike the Engage SDK's
 * EbookEntity, whose name, authors, images and other values can be read back.
 */
public class EbookEntity {
    private final Builder values;

    private EbookEntity(Builder values) {
        this.values = values;
    }

    public static class Builder {
        private String name;
        private final List<Image> posterImages = new ArrayList<>();
        private final List<String> authors = new ArrayList<>();
        private final List<String> genres = new ArrayList<>();
        private Uri actionLinkUri;
        private Long publishDateEpochMillis;
        private String description;
        private Integer pageCount;
        private String seriesName;
        private Integer continueBookType;
        private Long lastEngagementTimeMillis;
        private Integer progressPercentComplete;

        public Builder setName(String name) { this.name = name; return this; }
        public Builder addPosterImage(Image image) { posterImages.add(image); return this; }
        public Builder addAuthor(String author) { authors.add(author); return this; }
        public Builder setActionLinkUri(Uri uri) { actionLinkUri = uri; return this; }
        public Builder setPublishDateEpochMillis(long millis) { publishDateEpochMillis = millis; return this; }
        public Builder setDescription(String description) { this.description = description; return this; }
        public Builder setPageCount(int pageCount) { this.pageCount = pageCount; return this; }
        public Builder addGenre(String genre) { genres.add(genre); return this; }
        public Builder setSeriesName(String seriesName) { this.seriesName = seriesName; return this; }
        public Builder setContinueBookType(int type) { continueBookType = type; return this; }
        public Builder setLastEngagementTimeMillis(long millis) { lastEngagementTimeMillis = millis; return this; }
        public Builder setProgressPercentComplete(int percent) { progressPercentComplete = percent; return this; }

        public EbookEntity build() {
            return new EbookEntity(this);
        }
    }
}
