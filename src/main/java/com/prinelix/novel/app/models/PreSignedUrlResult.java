/*
 * Response listing upload targets, alongside a status and message. Each target carries a URL, a
 * map of form fields, an is_image flag and an s3 unique key. Only the result list is exposed
 * through a getter.
 */
package com.prinelix.novel.app.models;

import com.google.gson.annotations.SerializedName;

import java.util.List;
import java.util.Map;

public class PreSignedUrlResult {
    @SerializedName(value = "status")
    private int status;

    @SerializedName(value = "message")
    private String message;

    @SerializedName(value = "result")
    private List<PreSignedUrlResponseModel> result;

    /**
     * A non-static inner class, so each instance is bound to an enclosing PreSignedUrlResult. Its
     * s3_unique_key uses the same key name as the one PostCreateStoryModel sends.
     */
    public class PreSignedUrlResponseModel {
        @SerializedName(value = "url")
        private String url;

        /**
         * Key/value pairs returned together with url; the map is exposed as-is by getFields.
         */
        @SerializedName(value = "fields")
        private Map<String, String> fields;

        @SerializedName(value = "is_image")
        private boolean isImage;

        @SerializedName(value = "s3_unique_key")
        private String s3UniqueKey;

        public Map<String, String> getFields() {
            return fields;
        }

        public String getS3UniqueKey() {
            return s3UniqueKey;
        }

        public String getUrl() {
            return url;
        }

        public boolean isImage() {
            return isImage;
        }
    }

    public List<PreSignedUrlResponseModel> getResult() {
        return result;
    }
}
