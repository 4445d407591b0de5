/*
 * Gson-mapped comment that is also serializable and cloneable. It carries text and media URLs,
 * author fields, several ratings, pin, like and report state, and nested replies from the
 * "comments" key. One constructor takes every field, several others take only a few; clone
 * rebuilds through the full one. Some getters turn null into "" or an empty list. Transient fields
 * (like state, ownership, commentData, fromReplies) are skipped by Gson and serialization and live
 * only on the device.
 */
package com.prinelix.novel.app.models;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CommentModel extends Data implements Serializable, Cloneable {

    /**
     * Assigns each argument by reference, with no copies; voiceUrl goes to voiceMessageUrl.
     * commentIdString, the report fields and fromReplies are not parameters, so they keep their
     * initial values ("", false and null).
     */
    public CommentModel(String comment, Map<String, String> commentId, String userName, String userImage, String commentCreatorUid, String creationTime, String objId, String storyId, String taggedUsers, String taggedShowIds, int likesCount, List<CommentModel> replies, String parentId, String entityType, float userRating, int storyRating, int voiceRating, boolean isPinned, boolean isVip, ArrayList<String> pinnedBy, ArrayList<String> superLikedBy, ArrayList<String> replied_by, boolean isSuperLiked, int editingRating, StoryModel showInfoModel, boolean isCreatorNote, UserModel userModel, String showId, String bookId, String authorId, String creatorId, String gifUrl, String voiceUrl, String imageUrl, ArrayList<CommentData> commentData, Map<String, String> reportedByMap, boolean isLikedByLoggedInUser, boolean isMyComment, Boolean isCollapsed) {
        this.comment = comment;
        this.commentId = commentId;
        this.userName = userName;
        this.userImage = userImage;
        this.commentCreatorUid = commentCreatorUid;
        this.creationTime = creationTime;
        this.objId = objId;
        this.storyId = storyId;
        this.taggedUsers = taggedUsers;
        this.taggedShowIds = taggedShowIds;
        this.likesCount = likesCount;
        this.replies = replies;
        this.parentId = parentId;
        this.entityType = entityType;
        this.userRating = userRating;
        this.storyRating = storyRating;
        this.voiceRating = voiceRating;
        this.isPinned = isPinned;
        this.isVip = isVip;
        this.pinnedBy = pinnedBy;
        this.superLikedBy = superLikedBy;
        this.replied_by = replied_by;
        this.isSuperLiked = isSuperLiked;
        this.editingRating = editingRating;
        this.showInfoModel = showInfoModel;
        this.isCreatorNote = isCreatorNote;
        this.userModel = userModel;
        this.showId = showId;
        this.bookId = bookId;
        this.authorId = authorId;
        this.creatorId = creatorId;
        this.gifUrl = gifUrl;
        this.voiceMessageUrl = voiceUrl;
        this.imageUrl = imageUrl;
        this.commentData = commentData;
        this.reportedByMap = reportedByMap;
        this.isLikedByLoggedInUser = isLikedByLoggedInUser;
        this.isMyComment = isMyComment;
        this.isCollapsed = isCollapsed;
    }

    @Override
    public CommentModel clone() {

        CommentModel c = new CommentModel(comment, commentId, userName, userImage, commentCreatorUid, creationTime, objId, storyId, taggedUsers, taggedShowIds, likesCount, replies, parentId, entityType, userRating, storyRating, voiceRating, isPinned, isVip, getPinnedByClone(), superLikedBy, replied_by, isSuperLiked, editingRating, showInfoModel, isCreatorNote, userModel, showId, bookId, authorId, creatorId, gifUrl, voiceMessageUrl, imageUrl, commentData, reportedByMap, isLikedByLoggedInUser, isMyComment, isCollapsed);

        // commentIdString and the report fields are not constructor arguments, so they are copied
        // here. fromReplies is not carried over and starts false.
        c.setCommentIdString(commentIdString);
        c.setCommentReported(isCommentReported);
        c.setReportedBy(reportedBy);
        c.setReason(reason);
        return c;

    }

    /**
     * A float, unlike storyRating, voiceRating and editingRating, which are ints.
     */
    @SerializedName("user_rating")
    private float userRating;

    /**
     * Fields not set here keep their initializers: empty lists for replied_by, superLikedBy,
     * pinnedBy and commentData, an empty reportedByMap, commentIdString "", and null, 0 or false
     * for the rest.
     */
    public CommentModel(String comment, String userName, String userImage, String showId, String commentCreatorUid) {
        this.comment = comment;
        this.userName = userName;
        this.userImage = userImage;
        this.showId = showId;
        this.commentCreatorUid = commentCreatorUid;
    }

    /**
     * Same as the five-argument form, plus storyId.
     */
    public CommentModel(String comment, String userName, String userImage, String storyId, String showId, String
            commentCreatorUid) {
        this.comment = comment;
        this.userName = userName;
        this.userImage = userImage;
        this.storyId = storyId;
        this.showId = showId;
        this.commentCreatorUid = commentCreatorUid;
    }

    /**
     * The five-argument form plus creation time and image URL; the parameter imageurl feeds
     * imageUrl.
     */
    public CommentModel(String comment, String userName, String userImage, String showId, String commentCreatorUid, String creationTime, String imageurl) {
        this.comment = comment;
        this.userName = userName;
        this.userImage = userImage;
        this.showId = showId;
        this.commentCreatorUid = commentCreatorUid;
        this.creationTime = creationTime;
        this.imageUrl = imageurl;
    }

    @SerializedName("is_pinned")
    private boolean isPinned = false;

    @SerializedName("is_vip")
    private boolean isVip = false;

    @SerializedName("image_url")
    private String imageUrl;

    /**
     * Gson also fills this from "comic_rating" when "story_rating" is absent.
     */
    @SerializedName(value = "story_rating", alternate = "comic_rating")
    private int storyRating;

    @SerializedName("parent_comment_id")
    private String parentId;

    @SerializedName("voice_rating")
    private int voiceRating;

    @SerializedName("is_super_liked")
    private boolean isSuperLiked;

    @SerializedName("replied_by")
    private ArrayList<String> replied_by = new ArrayList<>(0);


    @SerializedName("creator_id")
    private String creatorId;

    @SerializedName("author_id")
    private String authorId;

    /**
     * The JSON key episode_id maps to storyId.
     */
    @SerializedName("episode_id")
    private String storyId;

    @SerializedName("to_show_ids")
    private String taggedShowIds;

    /**
     * The three report fields are not constructor arguments; clone copies them through setters.
     */
    @SerializedName("is_comment_reported")
    private boolean isCommentReported;


    @SerializedName("reported_by")
    private String reportedBy;

    @SerializedName("reason")
    private String reason;


    @SerializedName("voice_mes_url")
    private String voiceMessageUrl;

    private transient boolean fromReplies;
    @SerializedName("comment")
    private String comment;

    @SerializedName("is_creator_note")
    private boolean isCreatorNote;

    @SerializedName("comment_creator_name")
    private String userName;

    @SerializedName("comment_creator_uid")
    private String commentCreatorUid;

    /**
     * The _id value arrives as a map; getCommentId reads its "$oid" entry.
     */
    @SerializedName("_id")
    private Map<String,String> commentId;


    @SerializedName("book_id")
    private String bookId;
    /**
     * Has no SerializedName, so Gson uses the field name. Being a boxed Boolean, it can be null,
     * and isCollapsed() returns that null.
     */
    private Boolean isCollapsed;

    @SerializedName("comic_id")
    private String showId;

    @SerializedName("comment_creation_time")
    private String creationTime;

    @SerializedName("comment_creator_image")
    private String userImage;

    @SerializedName("entity_type")
    private String entityType;

    @SerializedName("to_uids")
    private String taggedUsers;

    @SerializedName("like_count")
    private int likesCount;

    /**
     * Starts as an empty map, but the full constructor replaces it with whatever is passed, null
     * included.
     */
    @SerializedName("reported_by_map")
    private Map<String, String> reportedByMap = new HashMap<>();

    @SerializedName("gif_url")
    private String gifUrl;


    @SerializedName("user")
    private UserModel userModel;

    /**
     * Transient, so never read from or written to JSON; these flags default to false unless set.
     */
    private transient boolean isLikedByLoggedInUser;
    private transient boolean isMyComment;

    @SerializedName("comments")
    private List<CommentModel> replies;

    /**
     * Filled by setCommentData and never from JSON; getCommentData returns this same list, not a
     * copy.
     */
    private transient ArrayList<CommentData> commentData = new ArrayList<>();

    public boolean isLikedByLoggedInUser() {
        return isLikedByLoggedInUser;
    }

    public void setLikedByLoggedInUser(boolean likedByLoggedInUser) {
        isLikedByLoggedInUser = likedByLoggedInUser;
    }

    /**
     * Package-private and read from comment_id, separate from the _id map behind getCommentId.
     */
    @SerializedName("comment_id")
    String objId;

    @SerializedName("super_liked_by")
    private ArrayList<String> superLikedBy = new ArrayList<>(0);


    @SerializedName("pinned_by")
    private ArrayList<String> pinnedBy = new ArrayList<>(0);

    /**
     * The JSON key background_rating maps to editingRating.
     */
    @SerializedName("background_rating")
    private int editingRating;

    public String getGifUrl() {
        return gifUrl;
    }


    public String getImageUrl() {
        return imageUrl;
    }

    public int getStoryRating() {
        return storyRating;
    }

    public String getParentId() {
        return parentId;
    }

    public boolean isSuperLiked() {
        return isSuperLiked;
    }

    public ArrayList<String> getReplied_by() {
        return replied_by;
    }


    public String getTaggedShowIds() {
        return taggedShowIds;
    }

    public String getStoryId() {
        return storyId;
    }

    public String getVoiceMessageUrl() {
        return voiceMessageUrl;
    }

    public ArrayList<CommentData> getCommentData() {
        return commentData;
    }

    /**
     * Only the returned value is trimmed, and the stored text stays as is. For example, "  hi "
     * reads as "hi". A comment of only spaces reads as "" here yet still counts as "text" in
     * getCommentType, which checks the raw field.
     */
    public String getComment() {
        return comment != null ? comment.trim() : comment;
    }

    public String getCommentCreatorUid() {
        return commentCreatorUid;
    }

    /**
     * A non-empty commentIdString wins. Otherwise the "$oid" entry of the _id map is used, and ""
     * is returned, never null, when neither exists. With commentIdString "" and _id
     * {"$oid":"abc"}, the result is "abc".
     */
    public String getCommentId() {
        if (!TextUtils.isEmpty(commentIdString))
            return commentIdString;
        else if (commentId == null) {
            return "";
        } else {
            String commentIdStr = commentId.get("$oid");

            if (commentIdStr == null)
                return "";
            else
                return commentIdStr;
        }
    }

    /**
     * May return null, so unboxing the result straight into a boolean can throw.
     */
    public Boolean isCollapsed() {
        return isCollapsed;
    }

    public void setCollapsed(Boolean collapsed) {
        isCollapsed = collapsed;
    }

    public String getUserName() {
        return userName;

    }

    public String getUserImage() {
        // A null image is reported as "", so callers never get null.
        return userImage == null ? "" : userImage;
    }

    public String getShowId() {
        return showId;
    }

    public String getCreationTime() {
        return creationTime;
    }

    public Map<String, String> getReportedByMap() {
        return reportedByMap;
    }

    public UserModel getUserModel() {
        return userModel;
    }

    public String getEntityType() {
        // A null entity type is reported as "".
        return entityType == null ? "" : entityType;
    }

    public String getTaggedUsers() {
        return taggedUsers;
    }

    public int getLikesCount() {
        return likesCount;
    }

    /**
     * Creates and stores an empty list on first call, so later calls and additions by callers all
     * share that list.
     */
    public List<CommentModel> getReplies() {
        if (replies == null) {
            replies = new ArrayList<>(0);
        }
        return replies;
    }

    public void setObjId(String objId) {
        this.objId = objId;
    }

    public int getVoiceRating() {
        return voiceRating;
    }

    public float getUserRating() {
        return userRating;
    }

    public String getBookId() {
        return bookId;
    }

    public String getObjId() {
        return objId;
    }

    public String getAuthorId() {
        return authorId;
    }

    public String getCreatorId() {
        return creatorId;
    }

    public boolean isFromReplies() {
        return fromReplies;
    }

    public void setFromReplies(boolean fromReplies) {
        this.fromReplies = fromReplies;
    }

    public StoryModel getShowInfoModel() {
        return showInfoModel;
    }

    public boolean isCreatorNote() {
        return isCreatorNote;
    }

    public boolean isCommentReported() {
        return isCommentReported;
    }

    public String getReason() {
        return reason;
    }

    public String getReportedBy() {
        return reportedBy;
    }

    public boolean isPinned() {
        return isPinned;
    }

    public int getEditingRating() {
        return editingRating;
    }

    public String getCommentIdString() {
        return commentIdString;
    }

    public ArrayList<String> getSuperLikedBy() {
        return superLikedBy;
    }

    public void setCreatorId(String creatorId) {
        this.creatorId = creatorId;
    }

    public void setAuthorId(String authorId) {
        this.authorId = authorId;
    }

    /**
     * Read from the comic_book key as a StoryModel.
     */
    @SerializedName("comic_book")
    private StoryModel showInfoModel;


    public void setGifUrl(String gifUrl) {
        this.gifUrl = gifUrl;
    }

    public void setStoryRating(int storyRating) {
        this.storyRating = storyRating;
    }

    /**
     * Setters store the given reference without copying, null included.
     */
    public void setSuperLikedBy(ArrayList<String> superLikedBy) {
        this.superLikedBy = superLikedBy;
    }

    public void setParentId(String parentId) {
        this.parentId = parentId;
    }

    public void setReplied_by(ArrayList<String> replied_by) {
        this.replied_by = replied_by;
    }


    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setSuperLiked(boolean superLiked) {
        this.isSuperLiked = superLiked;
    }

    public void setCommentData(ArrayList<CommentData> commentData) {
        this.commentData = commentData;
    }


    public void setShowInfoModel(StoryModel showInfoModel) {
        this.showInfoModel = showInfoModel;
    }

    public void setVoiceMessageUrl(String voiceMessageUrl) {
        this.voiceMessageUrl = voiceMessageUrl;
    }

    /**
     * Returns the live list, whereas getPinnedByClone returns a copy.
     */
    public ArrayList<String> getPinnedBy() {
        return pinnedBy;
    }

    @SuppressWarnings("unchecked")
    public ArrayList<String> getPinnedByClone() {
        if (pinnedBy == null) {
            return null;
        }
        return (ArrayList<String>) pinnedBy.clone();
    }

    public void setCommentReported(boolean commentReported) {
        isCommentReported = commentReported;
    }

    public void setTaggedShowIds(String taggedShowIds) {
        this.taggedShowIds = taggedShowIds;
    }

    public void setVoiceRating(int voiceRating) {
        this.voiceRating = voiceRating;
    }

    public void setUserRating(float userRating) {
        this.userRating = userRating;
    }

    public void setCommentIdString(String commentIdString) {
        this.commentIdString = commentIdString;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public void setReportedBy(String reportedBy) {
        this.reportedBy = reportedBy;
    }

    /**
     * Assigns commentIdString, just like setCommentIdString, so it changes what getCommentId
     * returns; setComment is what sets the text.
     */
    public void setCommentString(String comment) {
        this.commentIdString = comment;
    }

    /**
     * Has no SerializedName, so Gson maps it by field name. While it is "", getCommentId falls
     * through to the _id map.
     */
    private String commentIdString = "";

    public void setPinnedBy(ArrayList<String> pinnedBy) {
        this.pinnedBy = pinnedBy;
    }

    public void setPinned(boolean pinned) {
        this.isPinned = pinned;
    }

    public void setTaggedUsers(String taggedUsers) {
        this.taggedUsers = taggedUsers;
    }

    public void setCommentId(Map<String,String> commentId) {
        this.commentId = commentId;
    }

    public void setBookId(String bookId) {
        this.bookId = bookId;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public void setCommentCreatorUid(String commentCreatorUid) {
        this.commentCreatorUid = commentCreatorUid;
    }

    public void setLikesCount(int likesCount) {
        this.likesCount = likesCount;
    }

    public void setCreatorNote(boolean creatorNote) {
        isCreatorNote = creatorNote;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setUserImage(String userImage) {
        this.userImage = userImage;
    }

    public void setStoryId(String storyId) {
        this.storyId = storyId;
    }


    public void setReportedByMap(Map<String, String> reportedByMap) {
        this.reportedByMap = reportedByMap;
    }

    public void setUserModel(UserModel userModel) {
        this.userModel = userModel;
    }


    public void setShowId(String showId) {
        this.showId = showId;
    }

    public void setCreationTime(String creationTime) {
        this.creationTime = creationTime;
    }

    public void setReplies(List<CommentModel> replies) {
        this.replies = replies;
    }


    public void setEntityType(String entityType) {
        this.entityType = entityType;
    }

    public void setEditingRating(int editingRating) {
        this.editingRating = editingRating;
    }

    public void setVip(boolean vip) {
        isVip = vip;
    }
    /**
     * Lists the non-empty parts in a fixed order (gif, image, audio, text), each followed by a
     * comma except text. The final check strips one trailing comma when text is absent. For
     * example, gif plus voice gives "gif,audio," then "gif,audio", while nothing set gives "".
     */
    public String getCommentType(){
        String commentType="";
        if(gifUrl!=null&&!gifUrl.isEmpty()){
            commentType = commentType+"gif"+",";
        }
        if(imageUrl!=null&&!imageUrl.isEmpty()){
            commentType = commentType+"image"+",";
        }
        if(voiceMessageUrl!=null&&!voiceMessageUrl.isEmpty()){
            commentType = commentType+"audio"+",";
        }
        if(comment!=null&&!comment.isEmpty()){
            commentType = commentType+"text";
        }
        if(!commentType.isEmpty()){
            // Since only text adds no comma, a comma can only be last when text is missing, and
            // exactly one needs removing.
            int lastIndex=commentType.lastIndexOf(",");
            if(lastIndex==commentType.length()-1){
                commentType = commentType.substring(0,commentType.length()-1);
            }
        }

        return commentType;
    }
}
