/*
 * Describes one contest as returned by the server, bound field by field through Gson's
 * SerializedName keys. Beyond plain text and URLs, it carries the current user's own entry and a
 * list of ranked entries, both as FanUserModel. Most getters return the raw value, so an absent
 * key gives null for strings and lists and false for the two boolean flags. The background music
 * URL is the only value given a non-null default.
 */
package com.prinelix.novel.app.models;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ContestModel {

    /**
     * Kept as a string, so any comparison against known status values is a string comparison made
     * by callers.
     */
    @SerializedName("status")
    private String status;
    @SerializedName("description")
    private String description;
    @SerializedName("bgm_url")
    private String bgMusicUrl;
    @SerializedName("content_url")
    private String contentUrl;
    @SerializedName("contest_type")
    private String contestType;
    @SerializedName("contest_topics")
    private String contestTopics;
    /**
     * Start and end times stay as unparsed strings; parsing and time zone handling are left to the
     * caller.
     */
    @SerializedName("starttime")
    private String startTime;
    @SerializedName("endtime")
    private String endtime;
    @SerializedName("contest_title")
    private String contestTitle;
    @SerializedName("contest_id")
    private String contestId;
    @SerializedName("contest_result_image_url")
    private String contestResultImage;
    /**
     * A string, not a number, so callers that need a count must parse it.
     */
    @SerializedName("contest_count_metrics")
    private String contestCountMetrics;
    /**
     * Read from the "contest_rules_image_url" key, so getContestImage returns the rules image,
     * while the result image comes from contestResultImage.
     */
    @SerializedName("contest_rules_image_url")
    private String contestImage;
    @SerializedName("tab_title")
    private String tabTitle;
    @SerializedName("ranking_sub_title")
    private String rankingSubTitile;
    /**
     * The requesting user's own entry, kept apart from the entities list; null when the response
     * leaves it out.
     */
    @SerializedName("self_user")
    private FanUserModel selfUserModel;
    /**
     * Entries listed for the contest; null, not empty, when the "entities" key is absent.
     */
    @SerializedName("entities")
    private List<FanUserModel> fanUserModelList;

    /**
     * JSON booleans; a missing key leaves false.
     */
    @SerializedName("is_disabled")
    private boolean isDisabled;

    @SerializedName("show_invite_button")
    private boolean showInviteButton;

    @SerializedName("contest_invite_text")
    private String contestInviteText;

    public String getStatus() {
        return status;
    }

    public String getDescription() {
        return description;
    }

    public String getContestType() {
        return contestType;
    }

    public String getContestTopics() {
        return contestTopics;
    }

    public String getStartTime() {
        return startTime;
    }

    public String getEndtime() {
        return endtime;
    }

    public String getContentUrl() {
        return contentUrl;
    }

    public String getContestTitle() {
        return contestTitle;
    }

    public String getContestResultImage() {
        return contestResultImage;
    }

    public String getContestCountMetrics() {
        return contestCountMetrics;
    }

    public String getContestImage() {
        return contestImage;
    }

    public String getContestId() {
        return contestId;
    }

    public String getTabTitle() {
        return tabTitle;
    }

    public String getRankingSubTitile() {
        return rankingSubTitile;
    }

    /**
     * Swaps null for an empty string, so callers can test isEmpty() without a null check; a
     * present value is returned unchanged.
     */
    public String getBgMusicUrl() {
        return bgMusicUrl ==null?"":bgMusicUrl;
    }

    public List<FanUserModel> getFanUserModelList() {
        return fanUserModelList;
    }

    public FanUserModel getSelfUserModel() {
        return selfUserModel;
    }

    public boolean isDisabled() {
        return isDisabled;
    }

    public boolean isShowInviteButton() {
        return showInviteButton;
    }

    public String getContestInviteText() {
        return contestInviteText;
    }
}
