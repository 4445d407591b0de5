package com.prinelix.novel.app.models;

import bd.a_2;
import bd.c_2;

import java.io.Serializable;
import java.util.List;

public class PromotionFeedModel implements Serializable {
    @c_2(value = "next_url")
    private String next_url;

    @a_2
    @c_2(value = "status")
    int status;

    @a_2
    @c_2(value = "message")
    String message;

    @c_2(value = "is_login_required")
    private boolean isLoginRequired;

    /**
     * This starts as true when the no-arg constructor runs. There is no setter, so it only becomes
     * false through the feed data.
     */
    @c_2(value = "show_completion_widget")
    @a_2
    private boolean showCompletionWidget = true;

    @a_2
    @c_2(value = "result")
    private List<WidgetModel> result;

    /**
     * This is a boxed Boolean, so getReferralEnabled returns null when the value is absent.
     * Unboxing that result straight into a boolean throws NullPointerException. showInAppReview
     * has the same risk.
     */
    @c_2(value = "is_referral_enabled")
    private Boolean isReferralEnabled;

    @c_2(value = "image_url")
    private String headerImageUrl;

    @c_2(value = "show_in_app_review")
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
