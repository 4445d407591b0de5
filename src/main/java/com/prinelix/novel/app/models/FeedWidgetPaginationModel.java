/*
 * Wraps one paginated feed reply: a WidgetModel result, flags for login, completion widget,
 * referral and in-app review, and next/previous page URLs. It is Serializable, so the whole reply
 * can be passed within a Bundle or Intent.
 */
package com.prinelix.novel.app.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class FeedWidgetPaginationModel implements Serializable {

    @Expose
    @SerializedName("status")
    int status;

    @SerializedName("is_login_required")
    private boolean isLoginRequired;

    @Expose
    @SerializedName("message")
    String message;

    @Expose
    @SerializedName("result")
    private WidgetModel result;

    /**
     * The initializer sets true before Gson binds the JSON, so a reply without this key still
     * shows the completion widget; only an explicit false turns it off.
     */
    @Expose
    @SerializedName("show_completion_widget")
    private boolean showCompletionWidget = true;

    /**
     * Only next_url has a getter; prev_url is bound but never read by code in this class.
     */
    @SerializedName("next_url")
    private String next_url;

    @SerializedName("prev_url")
    private String prev_url;

    /**
     * A boxed Boolean, so an absent key stays null rather than false; unboxing
     * getReferralEnabled() directly throws on null.
     */
    @SerializedName("is_referral_enabled")
    private Boolean isReferralEnabled;

    @SerializedName("image_url")
    private String headerImageUrl;

    /**
     * Public and boxed, read directly without a getter; null when the reply omits it.
     */
    @SerializedName("show_in_app_review")
    public Boolean showInAppReview;

    public String getHeaderImageUrl() {
        return headerImageUrl;
    }

    public String getNextUrl() {
        return next_url;
    }

    public Boolean getReferralEnabled() {
        return isReferralEnabled;
    }

    public WidgetModel getResult() {
        return result;
    }

    public int getStatus() {
        return status;
    }

    public boolean isLoginRequired() {
        return isLoginRequired;
    }

    public boolean isShowCompletionWidget() {
        return showCompletionWidget;
    }
}
