/*
 * Gson envelope for a page of comments. It holds the "result" list, a message, a status code, the
 * next_ptr cursor, a total count, whether the user has already rated, and creator details keyed by
 * string. The no-argument constructor keeps the empty list and map initializers. The
 * three-argument constructor sets the list, count and flag, leaving the other fields at their
 * defaults.
 */
package com.prinelix.novel.app.models;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class CommentModelWrapper {

    /**
     * Starts empty, but Gson or setCommentModelList can replace it, null included.
     */
    @SerializedName("result")
    private List<CommentModel> commentModelList = new ArrayList<>();

    @SerializedName("message")
    private String message;
    /**
     * The cursor value is returned as read; setNextPtr lets callers overwrite it.
     */
    @SerializedName("next_ptr")
    private int nextPtr;


    @SerializedName("status")
    private int status;
    /**
     * Creator details keyed by string; getUserDetails returns this live map, not a copy.
     */
    @SerializedName("creator_details")
    private HashMap<String, UserDetail> userDetails = new HashMap<>();

    @SerializedName("total_count")
    private int totalCount;
    @SerializedName("user_given_rating")
    private boolean hasUserGivenRating;

    public int getTotalCount() {
        return totalCount;
    }

    public boolean isHasUserGivenRating() {
        return hasUserGivenRating;
    }

    /**
     * The list is kept by reference; nextPtr and status stay 0 and userDetails stays an empty map.
     */
    public CommentModelWrapper(List<CommentModel> commentModelList, int totalCount, boolean hasUserGivenRating) {
        this.commentModelList = commentModelList;
        this.totalCount = totalCount;
        this.hasUserGivenRating = hasUserGivenRating;
    }
    public CommentModelWrapper() {
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }

    public List<CommentModel> getCommentModelList() {
        return commentModelList;
    }

    public void setCommentModelList(List<CommentModel> commentModelList) {
        this.commentModelList = commentModelList;
    }

    public int getNextPtr() {
        return nextPtr;
    }

    public void setNextPtr(int nextPtr) {
        this.nextPtr = nextPtr;
    }

    public int getStatus() {
        return status;
    }

    public HashMap<String, UserDetail> getUserDetails() {
        return userDetails;
    }
}
