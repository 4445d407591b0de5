/*
 * One deserialized page of a promotion feed. It holds a list of widgets, a next_url for the
 * following page, a status and message, and flags for login, the completion widget, referrals and
 * in-app review.
 */
package com.prinelix.novel.app.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class PromotionFeedModel implements Serializable {
    @SerializedName(value = "next_url")
    private String next_url;

    @Expose
    @SerializedName(value = "status")
    int status;

    @Expose
    @SerializedName(value = "message")
    String message;

    @SerializedName(value = "is_login_required")
    private boolean isLoginRequired;

    /**
     * Gson uses the no-arg constructor when one exists, so this initializer runs and a response
     * that omits the key leaves true.
     */
    @SerializedName(value = "show_completion_widget")
    @Expose
    private boolean showCompletionWidget = true;

    @Expose
    @SerializedName(value = "result")
    private List<WidgetModel> result;

    /**
     * A boxed Boolean, so it is null when the key is absent; callers of getReferralEnabled must
     * handle null before unboxing.
     */
    @SerializedName(value = "is_referral_enabled")
    private Boolean isReferralEnabled;

    @SerializedName(value = "image_url")
    private String headerImageUrl;

    /**
     * Public and boxed, so it is read directly and is null when the key is absent.
     */
    @SerializedName(value = "show_in_app_review")
    public Boolean showInAppReview;

    public PromotionFeedModel() {
    }

    public String getHeaderImageUrl() {
        return headerImageUrl;
    }

    public boolean isLoginRequired() {
        return isLoginRequired;
    }

    public boolean isShowCompletionWidget() {
        return showCompletionWidget;
    }

    public List<WidgetModel> getResult() {
        return result;
    }

    public void setResult(List<WidgetModel> result) {
        this.result = result;
    }

    public int getStatus() {
        return status;
    }

    public Boolean getReferralEnabled() {
        return isReferralEnabled;
    }

    public String getNextUrl() {
        return next_url;
    }
}
