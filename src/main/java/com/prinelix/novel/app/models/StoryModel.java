/*
 * Holds one JSON record, parsed by Gson through the @SerializedName keys, that can describe either
 * a whole show or one story inside it; the nested "shows" and "stories" lists reuse the same type.
 * Most accessors return fields as stored. A few choose among fields or supply defaults: the title
 * falls back from the story title to the show title, the description is picked by content
 * language, and several string getters return "" instead of null. Transient fields carry app-side
 * state such as downloads, scripts and ads, and are left out of Java serialization and, by
 * default, Gson. compareTo orders models by play count, while equals and hashCode key on ids.
 */
package com.prinelix.novel.app.models;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

import com.prinelix.novel.app.common.base.ViewTypeItem;
import com.prinelix.novel.app.shared.CommonLib;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * One model serves both shows and single stories. Identity depends on entityType: equals matches
 * by showId when the other side's type is "show", and by storyId otherwise. hashCode uses showId
 * for "show" entries and storyId otherwise.
 */
public class StoryModel extends Data implements Serializable, Comparable<StoryModel>, ViewTypeItem {

    /**
     * Gson fills each annotated field from the JSON key named in its annotation. Fields with an
     * initializer keep that value when the key is absent, because Gson builds the object through
     * the no-argument constructor, which runs those initializers first.
     */
    @SerializedName("episodes_count")
    private int episodesCountOfShow;

    @SerializedName("comic_id")
    private String showId;

    @SerializedName("image_url")
    private String imageUrl;

    @SerializedName("cover_image_url")
    private String coverImageUrl;

    /**
     * Public as well as exposed through getTopicIds, so callers can also write this field
     * directly.
     */
    @SerializedName("topic_ids")
    public String topicIds;

    @SerializedName("show_title")
    private String showTitle;

    @SerializedName("comic_title")
    private String storyTitle;

    /**
     * Set to "" by hashCode when it is null, so after a model has been hashed, getStoryId reports
     * "" rather than null.
     */
    @SerializedName("ep_id")
    private String storyId;

    @SerializedName("media_url")
    private String mediaUrl;

    /**
     * Both description getters prefer this HTML field over the plain description, except that
     * getShowDescription checks showDescEn first when the content language is English.
     */
    @SerializedName("show_desc_html")
    private String showDescriptionHtml;

    @SerializedName("description")
    private String showDescription;

    @SerializedName("show_desc_en")
    private String showDescEn;

    @SerializedName("duration")
    private long duration;

    @SerializedName("seq_number")
    private int seqNumber;

    /**
     * Stays at -1.0F until the JSON supplies a value; getUploadFrequency truncates it to an int.
     */
    @SerializedName("upload_frequence")
    private float uploadFrequency = -1.0F;

    @SerializedName("contest_id")
    private String contestId;

    @SerializedName("contest_type")
    private String contestType;

    @SerializedName("story_type")
    private String storyType;

    @SerializedName("banner_image_url")
    private String bannerUrl;

    @SerializedName("badge_url")
    private String badgeUrl;

    /**
     * An int flag rather than a boolean, and isExplicit returns it as stored.
     */
    @SerializedName("is_explicit")
    private int isExplicit;

    @SerializedName("call_queue_on_next")
    private boolean callQueueOnNext;

    /**
     * Both ends of the auto-play range stay at -1 when the JSON omits them. Each end is read and
     * written separately, and nothing here compares the start with the end.
     */
    @SerializedName("auto_play_ind_start")
    private int autoStartIndex = -1;

    @SerializedName("auto_play_ind_end")
    private int autoStartIndexEnd = -1;

    @SerializedName("language")
    private String language;

    @SerializedName("fullname")
    private String userFullName;

    @SerializedName("entities")
    private List<BaseEntity> entities;

    @SerializedName("is_premium")
    private boolean isPremium;

    @SerializedName("show_scratch")
    private boolean showScratchCard;

    @SerializedName("series")
    private boolean isSeries;

    @SerializedName("is_audiobook")
    private boolean isAudioBook;

    @SerializedName("completed")
    private boolean isCompleted;

    @SerializedName("is_downloadable")
    private boolean isDownloadAvailable;

    /**
     * Nested models of the same type. Equality inside this list also depends on each element's own
     * entityType.
     */
    @SerializedName("shows")
    private List<StoryModel> shows;

    @SerializedName("is_locked")
    private boolean isLocked;

    @SerializedName("is_winner")
    private boolean isWinner;

    @SerializedName("unlock_tag")
    private boolean unlockTag;

    @SerializedName("recency_based")
    private boolean recencyBased;

    @SerializedName("action")
    private String action;

    @SerializedName("tags")
    private List<RelatedTagModel> relatedTagModels;

    @SerializedName("scratch_range_min")
    private int scratchRangeMin;

    @SerializedName("scratch_range_max")
    private int scratchRangeMax;

    @SerializedName("next_scratch")
    private long nextScratch;

    /**
     * Decides which id equals and hashCode use: "show" selects showId, and any other value,
     * including null, selects storyId. The ShowMinModel constructor sets "comic_book", which falls
     * into the storyId branch.
     */
    @SerializedName("entity_type")
    private String entityType;

    @SerializedName("file_size")
    private float fileSize;

    @SerializedName("media_meta_data")
    private MediaMetaData mediaMetaData;

    @SerializedName("create_time")
    private String createdAt;

    @SerializedName("uid")
    private String uid;

    /**
     * May be null after parsing. getStoryStats covers that by returning a fresh StoryStats, and
     * compareTo relies on this to read play counts without a null check.
     */
    @SerializedName("stats")
    private StoryStats storyStats;

    @SerializedName("author_info")
    private UserModel authorModel;

    @SerializedName("gift_url")
    private String giftUrl;

    @SerializedName("creator_info")
    private UserModel userInfo;

    @SerializedName("artist_info")
    private UserModel artistInfo;

    @SerializedName("topics")
    public String topics;

    @SerializedName("days_since_upload")
    private String daysSince;

    @SerializedName("tab_count")
    private int tabCount;

    @SerializedName("created_by")
    private String createdBy;

    /**
     * Null means ascending: getSortOrder then reports "asc", and only "desc" changes what
     * getSortedSeqNumber returns.
     */
    @SerializedName("sort_order")
    private String sortOrder;

    @SerializedName("lock_message")
    private String lockMessage;

    @SerializedName("is_tomorrow_locked")
    private boolean isTommorowLocked;

    @SerializedName("is_live")
    private boolean isLive;

    @SerializedName("is_landing_page_enable")
    private boolean isLandingPageEnabled;

    @SerializedName("landing_page_info")
    private String landingPageMeta;

    @SerializedName("schedule_time")
    private String scheduledTime;

    @SerializedName("leader_board_topic_id")
    private String leaderBoardId;

    @SerializedName("source")
    private String source;

    @SerializedName("ranking_sub_title")
    private String rankingSubTitle;

    @SerializedName("video_url")
    private String videoUrl;

    @SerializedName("paid")
    private boolean isPayWallEnabled;

    @SerializedName("script_id")
    private String scriptId;

    @SerializedName("play")
    private boolean play;

    @SerializedName("total_playtime")
    private long totalPlaytime;

    @SerializedName("next_ptr")
    private int nextPtr;

    /**
     * Created on first access by getStoryModelList, so it is non-null once that getter has run,
     * even when the JSON had no "stories" key.
     */
    @SerializedName("stories")
    private List<StoryModel> storyModelList;

    @SerializedName("is_vip_premier")
    private boolean isVipPremier;

    @SerializedName("callout_info")
    private String showTrailerUrl;

    @SerializedName("rank")
    private int rank;

    @SerializedName("rank_text")
    private String showCategoryRank;

    @SerializedName("Mythology")
    private String mythology;

    @SerializedName("variant")
    private String variant;

    @SerializedName("show_duration")
    private long showDuration;

    @SerializedName("hls_url")
    private String hlsUrl;

    @SerializedName("release_text")
    private String releaseText;

    @SerializedName("premier_meta")
    private PremierDataModel premierDataModel;

    @SerializedName("module_type")
    private String moduleType;

    @SerializedName("natural_sequence_number")
    private int naturalSequenceNumber;

    @SerializedName("release_tag_date")
    private String releaseTagDate;

    @SerializedName("srt_url")
    private String srtUrl;

    @SerializedName("story_desc")
    private String storyDesc;

    @SerializedName("branch_deeplink")
    private String branchDeeplink;

    @SerializedName("share_media_url")
    private String shareMediaUrl;

    @SerializedName("ad_url")
    private String adUrl;

    /************** FOR INTERNAL USE - DO NOT USE FROM BACKEND **********************/

    private String deeplinkedReviewId;

    /**
     * Transient, so neither Java serialization nor default Gson keeps it. It reads -1 until
     * setCommentCount is called, but after Java deserialization it reads 0, because field
     * initializers do not run then.
     */
    private transient int commentCount = -1; //for internal

    private transient String scriptText;

    private transient String scriptTitle;

    private transient long downloadId;

    private transient Script script;

    private transient boolean isUploadInProgress;

    private String sharedMediaType;

    /**
     * Written by setSharedMediaSize and read by getMediaSize; the two names refer to this one
     * field.
     */
    private long mediaSize;

    private transient AdModel adModel;

    /**
     * A null value is reported as "" by getFallbackUrl.
     */
    private String fallbackUrl;

    /**
     * The default that getViewType returns for ViewTypeItem; no setter here changes it. Because it
     * is transient, an instance restored by Java deserialization holds 0 instead of 16.
     */
    private transient int viewType = 16;


    /**
     * Gives Gson a constructor to call, so the field initializers above take effect before the
     * JSON values are written.
     */
    public StoryModel() {
    }

    @Override
    public int compareTo(StoryModel o) {
        // Sorts by total plays, highest first: 500 plays against 200 returns -1, so the 500-play
        // model comes earlier. A null storyStats on either side is read through a fresh StoryStats
        // instead.
        long pc = this.getStoryStats().getTotalPlays();
        long pc2 = o.getStoryStats().getTotalPlays();
        if (pc == pc2)
            return 0;
        else if (pc > pc2)
            return -1;
        else
            return 1;
    }

    /**
     * Builds a minimal show entry with only a title, id and image. entityType stays null, so any
     * comparison against this object goes through storyId, which is also unset.
     */
    public StoryModel(String showTitle, String showId, String imageUrl) {
        this.showTitle = showTitle;
        this.showId = showId;
        this.imageUrl = imageUrl;
    }

    /**
     * Copies the fields a show entry needs from a ShowMinModel and marks the result as a series
     * that is not recency-based.
     */
    public StoryModel(ShowMinModel showModel) {
        this.setStoryStats(showModel.getStoryStats());
        this.setSortOrder(showModel.getSortOrder());
        this.setShowId(showModel.getShowId());
        this.setShowTitle(showModel.getShowName());
        this.setEpisodesCountOfShow(showModel.getShowEpisodeCount());
        this.setImageUrl(showModel.getShowImageUrl());
        this.setUserInfo(showModel.getUserModel());
        this.setSeries(true);
        this.setRecencyBased(false);
        this.setAuthorModel(showModel.getAuthorModel());
        // With "comic_book" rather than "show", this model is matched and hashed by storyId, which
        // this constructor never sets.
        this.setEntityType("comic_book");
        this.setAudioBook(showModel.isAudioBook());
        this.setCompleted(showModel.isCompleted());
    }

    /**
     * Returns false for anything that is not a StoryModel. Which id is compared depends on the
     * argument's entityType, not on this object's.
     */
    @Override
    public boolean equals(@Nullable java.lang.Object obj) {
        // instanceof is false for null, so a null argument returns false before any id is read.
        if (!(obj instanceof StoryModel)) return false;
        StoryModel sModel = (StoryModel) obj;
        // When the argument is a "show", this object's showId must be non-null, because equals is
        // called on it directly. The storyId branch uses Objects.equals, so two null story ids
        // compare equal.
        if ("show".equals(sModel.getEntityType()))
            return getShowId().equals(sModel.getShowId());
        else
            return Objects.equals(getStoryId(), sModel.getStoryId());

    }

    public String getAction() {
        return action;
    }

    public AdModel getAdModel() {
        return adModel;
    }

    public String getAdUrl() {
        // When the backend sends no ad URL, a fixed default audio URL is returned, so callers
        // always get a non-null string.
        if (adUrl == null) {
            return "http://cdn.example/yournextstorywillstartin8seconds.mp3";
        } else {
            return adUrl;
        }
    }

    public UserModel getArtistInfo() {
        return artistInfo;
    }

    public UserModel getAuthorModel() {
        return authorModel;
    }

    public int getAutoStartIndex() {
        return autoStartIndex;
    }

    public int getAutoStartIndexEnd() {
        return autoStartIndexEnd;
    }

    public String getBadgeUrl() {
        return badgeUrl;
    }

    public String getBannerUrl() {
        return bannerUrl;
    }

    public String getBranchDeeplink() {
        return branchDeeplink;
    }

    public int getCommentCount() {
        return commentCount;
    }

    public String getContestId() {
        return contestId;
    }

    public String getContestType() {
        return contestType;
    }

    public String getCoverImageUrl() {
        return coverImageUrl;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public String getCreatedBy() {
        return createdBy;
    }

    public String getDaysSince() {
        return daysSince;
    }

    public String getDeeplinkedReviewId() {
        return deeplinkedReviewId;
    }

    public long getDownloadId() {
        return downloadId;
    }

    public long getDuration() {
        return duration;
    }

    public List<BaseEntity> getEntities() {
        return entities;
    }

    public String getEntityType() {
        return entityType;
    }

    public int getEpisodesCountOfShow() {
        return episodesCountOfShow;
    }

    public String getFallbackUrl() {
        // Never null: a missing value comes back as "". getReleaseText, getScheduledTime,
        // getScriptId, getScriptText, getScriptTitle and getStoryType follow the same rule.
        return (fallbackUrl == null) ? "" : fallbackUrl;
    }

    public float getFileSize() {
        return fileSize;
    }

    public String getGiftUrl() {
        return giftUrl;
    }

    public String getHlsUrl() {
        return hlsUrl;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getLandingPageMeta() {
        return landingPageMeta;
    }

    public String getLanguage() {
        return language;
    }

    public String getLeaderBoardId() {
        return leaderBoardId;
    }

    /**
     * Backed by the JSON key "source"; this getter and setLibrarySource are its only accessors.
     */
    public String getLibrarySource() {
        return source;
    }

    public String getLockMessage() {
        return lockMessage;
    }

    public MediaMetaData getMediaMetaData() {
        return mediaMetaData;
    }

    public long getMediaSize() {
        return mediaSize;
    }

    public String getMediaUrl() {
        return mediaUrl;
    }

    public String getModuleType() {
        return moduleType;
    }

    public String getMythology() {
        return mythology;
    }

    public int getNaturalSequenceNumber() {
        return naturalSequenceNumber;
    }

    public int getNextPtr() {
        return nextPtr;
    }

    public long getNextScratch() {
        return nextScratch;
    }

    public PremierDataModel getPremierDataModel() {
        return premierDataModel;
    }

    public int getRank() {
        return rank;
    }

    public String getRankingSubTitle() {
        return rankingSubTitle;
    }

    public List<RelatedTagModel> getRelatedTagModels() {
        return relatedTagModels;
    }

    public String getReleaseTagDate() {
        return releaseTagDate;
    }

    public String getReleaseText() {
        return (releaseText == null) ? "" : releaseText;
    }

    public String getScheduledTime() {
        return (scheduledTime == null) ? "" : scheduledTime;
    }

    public int getScratchRangeMax() {
        return scratchRangeMax;
    }

    public int getScratchRangeMin() {
        return scratchRangeMin;
    }

    public Script getScript() {
        return script;
    }

    public String getScriptId() {
        return (scriptId == null) ? "" : scriptId;
    }

    public String getScriptText() {
        return (scriptText == null) ? "" : scriptText;
    }

    public String getScriptTitle() {
        return (scriptTitle == null) ? "" : scriptTitle;
    }

    public int getSeqNumber() {
        return seqNumber;
    }

    public String getShareMediaUrl() {
        return shareMediaUrl;
    }

    public String getSharedMediaType() {
        return sharedMediaType;
    }

    public String getShowCategoryRank() {
        return showCategoryRank;
    }

    public String getShowDescEn() {
        return showDescEn;
    }

    /**
     * Ignores the content language: it returns the HTML description when that is non-empty, and
     * otherwise the plain one, which may be null.
     */
    public String getShowDescForceDefault() {
        if (!TextUtils.isEmpty(showDescriptionHtml)) {
            return showDescriptionHtml;
        } else {
            return showDescription;
        }
    }

    public String getShowDescription() {
        // English content prefers showDescEn, then the HTML, then the plain text; any other
        // language skips showDescEn. Example: language "en", an empty showDescEn and HTML
        // "<p>Hi</p>" return the HTML. The result is null when the last fallback is null.
        if (CommonLib.getContentLanguage().equals("en")) {
            if (!TextUtils.isEmpty(showDescEn)) return showDescEn;
            else if (!TextUtils.isEmpty(showDescriptionHtml)) return showDescriptionHtml;
            else return showDescription;
        } else {
            if (!TextUtils.isEmpty(showDescriptionHtml)) {
                return showDescriptionHtml;
            } else {
                return showDescription;
            }
        }

    }

    public long getShowDuration() {
        return showDuration;
    }

    public String getShowId() {
        return showId;
    }

    public String getShowTrailerUrl() {
        return showTrailerUrl;
    }

    public List<StoryModel> getShows() {
        return shows;
    }

    public String getSortOrder() {
        // A null sort order reads as "asc", so getSortedSeqNumber returns the raw sequence number
        // for entries without one.
        return sortOrder == null ? "asc" : sortOrder;
    }

    /**
     * Under "desc", this gives offset minus seqNumber and leaves seqNumber as it is: offset 10 and
     * seq 3 gives 7 on every call.
     */
    public int getSortedSeqNumber(int seqNumberOffset) {
        if ("desc".equals(getSortOrder())) {
            return seqNumberOffset - seqNumber;
        }
        return seqNumber;
    }

    public String getSrtUrl() {
        return srtUrl;
    }

    public String getStoryDesc() {
        return storyDesc;
    }

    public String getStoryId() {
        return storyId;
    }

    public List<StoryModel> getStoryModelList() {
        // The new empty list is stored in the field, so items a caller adds to the returned list
        // stay in this model.
        if (storyModelList == null) {
            storyModelList = new ArrayList<>();
        }
        return storyModelList;
    }

    public StoryStats getStoryStats() {
        // The substitute is not stored. Each call with a null field creates a new StoryStats, and
        // changes made to it are lost.
        return storyStats == null ? new StoryStats() : storyStats;
    }

    public String getStoryType() {
        return storyType == null ? "" : storyType;
    }

    public int getTabCount() {
        return tabCount;
    }

    public String getTitle() {
        // TextUtils.isEmpty treats only null and "" as empty. A whitespace-only storyTitle such as
        // "  " therefore wins over showTitle and trims to "".
        if (!TextUtils.isEmpty(storyTitle))
            return storyTitle.trim();
        else {
            return showTitle == null ? "" : showTitle.trim();
        }
    }

    public String getTopicIds() {
        return topicIds;
    }

    public String getTopics() {
        return topics;
    }

    public long getTotalPlaytime() {
        return totalPlaytime;
    }

    public String getUid() {
        return uid;
    }

    public int getUploadFrequency() {
        // The cast truncates toward zero: 2.7 becomes 2, -0.5 becomes 0, and the -1.0F default
        // becomes -1.
        return (int) uploadFrequency;
    }

    public String getUserFullName() {
        return userFullName;
    }

    public UserModel getUserInfo() {
        return userInfo;
    }

    public String getVariant() {
        return variant;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    @Override
    public int getViewType() {
        return viewType;
    }

    @Override
    public int hashCode() {
        // A null storyId is replaced by "" in the field itself. After hashing, getStoryId returns
        // "", and equals against a model whose storyId is still null returns false, since
        // Objects.equals("", null) is false.
        if (storyId == null) {
            storyId = "";
        }
        // "show" entries hash by showId, or 0 when it is null. Every other entry hashes by
        // storyId, so the ShowMinModel form, whose storyId becomes "", hashes to 0.
        if ("show".equals(entityType)) {
            return showId == null ? 0 : showId.hashCode();
        }
        return storyId.hashCode();
    }

    public boolean isAudioBook() {
        return isAudioBook;
    }

    public boolean isCallQueueOnNext() {
        return callQueueOnNext;
    }

    public boolean isCompleted() {
        return isCompleted;
    }

    public boolean isDownloadAvailable() {
        return isDownloadAvailable;
    }

    /**
     * Named like a boolean check, but returns the raw int flag from "is_explicit".
     */
    public int isExplicit() {
        return isExplicit;
    }

    public boolean isLandingPageEnabled() {
        return isLandingPageEnabled;
    }

    public boolean isLive() {
        return isLive;
    }

    public boolean isLocked() {
        return isLocked;
    }

    public boolean isPayWallEnabled() {
        return isPayWallEnabled;
    }

    public boolean isPlay() {
        return play;
    }

    public boolean isPremium() {
        return isPremium;
    }

    public boolean isRecencyBased() {
        return recencyBased;
    }

    public boolean isSeries() {
        return isSeries;
    }

    public boolean isShowScratchCard() {
        return showScratchCard;
    }

    public boolean isTommorowLocked() {
        return isTommorowLocked;
    }

    public boolean isUnlockTag() {
        return unlockTag;
    }

    public boolean isUploadInProgress() {
        return isUploadInProgress;
    }

    public boolean isVipPremier() {
        return isVipPremier;
    }

    public boolean isWinner() {
        return isWinner;
    }

    public void setAdModel(AdModel adModel) {
        this.adModel = adModel;
    }

    public void setArtistInfo(UserModel artistInfo) {
        this.artistInfo = artistInfo;
    }

    public void setAudioBook(boolean audioBook) {
        isAudioBook = audioBook;
    }

    public void setAuthorModel(UserModel authorModel) {
        this.authorModel = authorModel;
    }

    public void setAutoStartIndex(int autoStartIndex) {
        this.autoStartIndex = autoStartIndex;
    }

    public void setAutoStartIndexEnd(int autoStartIndexEnd) {
        this.autoStartIndexEnd = autoStartIndexEnd;
    }

    public void setCommentCount(int commentCount) {
        this.commentCount = commentCount;
    }

    public void setCompleted(boolean completed) {
        isCompleted = completed;
    }

    public void setCoverImageUrl(String coverImageUrl) {
        this.coverImageUrl = coverImageUrl;
    }

    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }

    public void setCreatedBy(String createdBy) {
        this.createdBy = createdBy;
    }

    public void setDaysSince(String daysSince) {
        this.daysSince = daysSince;
    }

    public void setDeeplinkedReviewId(String reviewId) {
        this.deeplinkedReviewId = reviewId;
    }

    public void setDownloadId(long downloadId) {
        this.downloadId = downloadId;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public void setEntities(List<BaseEntity> entities) {
        this.entities = entities;
    }

    public void setEntityType(String entityType) {
        this.entityType = entityType;
    }

    public void setEpisodesCountOfShow(int episodesCountOfShow) {
        this.episodesCountOfShow = episodesCountOfShow;
    }

    public void setFallbackUrl(String fallbackUrl) {
        this.fallbackUrl = fallbackUrl;
    }

    public void setFileSize(float fileSize) {
        this.fileSize = fileSize;
    }

    public void setGiftUrl(String giftUrl) {
        this.giftUrl = giftUrl;
    }

    public void setHlsUrl(String hlsUrl) {
        this.hlsUrl = hlsUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setLandingPageEnabled(boolean landingPageEnabled) {
        isLandingPageEnabled = landingPageEnabled;
    }

    public void setLeaderBoardId(String leaderBoardId) {
        this.leaderBoardId = leaderBoardId;
    }

    public void setLibrarySource(String source) {
        this.source = source;
    }

    public void setMediaUrl(String mediaUrl) {
        this.mediaUrl = mediaUrl;
    }

    public void setNextPtr(int nextPtr) {
        this.nextPtr = nextPtr;
    }

    public void setPlay(boolean play) {
        this.play = play;
    }

    public void setRank(int rank) {
        this.rank = rank;
    }

    public void setRecencyBased(boolean recencyBased) {
        this.recencyBased = recencyBased;
    }

    public void setScript(Script script) {
        this.script = script;
    }

    public void setScriptText(String scriptText) {
        this.scriptText = scriptText;
    }

    public void setScriptTitle(String scriptTitle) {
        this.scriptTitle = scriptTitle;
    }

    public void setSeries(boolean series) {
        isSeries = series;
    }

    /**
     * Sets mediaSize, the field that getMediaSize reads back.
     */
    public void setSharedMediaSize(long mediaSize) {
        this.mediaSize = mediaSize;
    }

    public void setSharedMediaType(String sharedMediaType) {
        this.sharedMediaType = sharedMediaType;
    }

    public void setShowCategoryRank(String showCategoryRank) {
        this.showCategoryRank = showCategoryRank;
    }

    public void setShowId(String showId) {
        this.showId = showId;
    }

    public void setShowTitle(String showTitle) {
        this.showTitle = showTitle;
    }

    public void setSortOrder(String sortOrder) {
        this.sortOrder = sortOrder;
    }

    public void setSrtUrl(String srtUrl) {
        this.srtUrl = srtUrl;
    }

    public void setStoryDesc(String storyDesc) {
        this.storyDesc = storyDesc;
    }

    public void setStoryId(String storyId) {
        this.storyId = storyId;
    }

    public void setStoryModelList(List<StoryModel> storyModelList) {
        this.storyModelList = storyModelList;
    }

    public void setStoryStats(StoryStats stats) {
        this.storyStats = stats;
    }

    public void setStoryTitle(String storyTitle) {
        this.storyTitle = storyTitle;
    }

    public void setStoryType(String storyType) {
        this.storyType = storyType;
    }

    /**
     * Writes the same field as setStoryTitle; getTitle then returns it trimmed, in preference to
     * showTitle.
     */
    public void setTitle(String title) {
        this.storyTitle = title;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setUploadInProgress(boolean uploadInProgress) {
        this.isUploadInProgress = uploadInProgress;
    }

    public void setUserInfo(UserModel userInfo) {
        this.userInfo = userInfo;
    }

    public void setVariant(String variant) {
        this.variant = variant;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }
}
