/*
 * Gson model for a list of selectable topics, each with an image URL, a name, an id and a fixed
 * flag. The outer class only holds and returns the list as parsed or as passed to its constructor.
 */
package com.prinelix.novel.app.models;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class TopicChooserModel {

    @SerializedName(value = "topics")
    List<Topic> topics;

    public static class Topic {

        @SerializedName(value = "image_url")
        String imageUrl;


        @SerializedName(value = "topic_name")
        String name;

        /**
         * The constructor does not set this, so topics built in code start with false; parsed JSON
         * can make it true.
         */
        @SerializedName(value = "fixed")
        boolean fixed;

        @SerializedName(value = "topic_id")
        String topicId;

        public Topic(String imageUrl, String name, String topicId) {
            this.imageUrl = imageUrl;
            this.name = name;
            this.topicId = topicId;
        }

        public String getImageUrl() {
            return imageUrl;
        }

        public String getName() {
            return name;
        }

        public String getTopicId() {
            return topicId;
        }

        public boolean isFixed() {
            return fixed;
        }
    }

    public TopicChooserModel(List<Topic> topics) {
        this.topics = topics;
    }

    public List<Topic> getTopics() {
        return topics;
    }
}
