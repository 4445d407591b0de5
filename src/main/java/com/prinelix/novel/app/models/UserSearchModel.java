/*
 * Gson model for a search reply: a status and a message, separate result lists for users, stories,
 * books and topics, a no-result flag, and one position number per result group.
 * getTotalNumberOfResults adds up the list sizes on every call rather than caching them.
 */
package com.prinelix.novel.app.models;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class UserSearchModel {
    @SerializedName(value = "status")
    private int status;

    @SerializedName(value = "message")
    private String message;

    @SerializedName(value = "users")
    private List<SearchModel> users;

    @SerializedName(value = "stories")
    private List<SearchModel> stories;

    /**
     * Reads "books" or the alternate "comics" on input. The book module position likewise accepts
     * "comic_module_position" as well as "book_module_position".
     */
    @SerializedName(alternate = "comics", value = "books")
    private List<SearchModel> books;

    @SerializedName(value = "to_show_no_result_ui")
    private boolean showNoResultBanner;

    @SerializedName(value = "topics")
    private List<HierarchicalFeedModel> topics;

    @SerializedName(value = "show_module_position")
    private int showModulePosition;

    public List<SearchModel> getBooks() {
        return books;
    }

    @SerializedName(value = "user_module_position")
    private int userModulePosition;

    public int getBookModulePosition() {
        return bookModulePosition;
    }

    @SerializedName(alternate = "comic_module_position", value = "book_module_position")
    private int bookModulePosition;

    public int getTopicModulePosition() {
        return topicModulePosition;
    }

    @SerializedName(value = "topic_module_position")
    private int topicModulePosition;

    /**
     * Transient and not read from JSON; only getTotalNumberOfResults writes it.
     */
    private transient int totalNumberOfResults = 0;

    /**
     * Treats 0 as 1, so both a missing "show_module_position" key and an explicit 0 give 1. The
     * other position getters return 0 in that case.
     */
    public int getShowModulePosition() {
        return showModulePosition == 0 ? 1 : showModulePosition;
    }

    public int getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public List<SearchModel> getUsers() {
        return users;
    }

    public List<SearchModel> getStories() {
        return stories;
    }

    public void setStories(List<SearchModel> stories) {
        this.stories = stories;
    }

    public void setUsers(List<SearchModel> users) {
        this.users = users;
    }

    public boolean isShowNoResultBanner() {
        return showNoResultBanner;
    }

    public List<HierarchicalFeedModel> getTopics() {
        return topics;
    }

    public int getUserModulePosition() {
        return userModulePosition;
    }

    public void setShowModulePosition(int showModulePosition) {
        this.showModulePosition = showModulePosition;
    }

    public void setUserModulePosition(int userModulePosition) {
        this.userModulePosition = userModulePosition;
    }

    public void setBooks(List<SearchModel> books) {
        this.books = books;
    }

    public void setBookModulePosition(int bookModulePosition) {
        this.bookModulePosition = bookModulePosition;
    }

    /**
     * Recomputes the sum from the four lists each time, counting a null list as 0, and overwrites
     * the cached field with it. For example, 3 users, null stories, 2 books and 1 topic give 3 + 0
     * + 2 + 1 = 6.
     */
    public int getTotalNumberOfResults() {
        totalNumberOfResults = users != null ? users.size() : 0;
        totalNumberOfResults += stories != null ? stories.size() : 0;
        totalNumberOfResults += books != null ? books.size() : 0;
        totalNumberOfResults += topics != null ? topics.size() : 0;
        return totalNumberOfResults;
    }
}
