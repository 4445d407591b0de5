/*
 * Carries the layout settings for one feed widget: orientation, grid and row counts, titles,
 * colours, images and display flags. Most getters return the bound value, but a few supply
 * defaults when a value is absent or zero, and one of them writes its default back into the field.
 * Being Serializable, it can travel with the widget between screens.
 */
package com.prinelix.novel.app.models;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class LayoutInfo implements Serializable {

    @SerializedName("orientation")
    private String orientation;

    @SerializedName("grid_span")
    private int gridSpan;

    @SerializedName("topic_id")
    private String topicId;

    @SerializedName("view_more_orientation")
    private String viewMoreOrientation;

    @SerializedName("bg_color")
    private String bgColor;

    @SerializedName("icon_url")
    private String iconUrl;

    @SerializedName("header_title")
    private String headerTitle;

    @SerializedName("item_to_show")
    private int itemToShow;

    @SerializedName("show_progress")
    private boolean showProgress;

    @SerializedName("show_rank")
    private boolean showRank;

    @SerializedName("show_view_all")
    private boolean showViewAll;

    @SerializedName("large")
    private boolean isLarge;

    @SerializedName("is_horizontal_large")
    private boolean isHorizontalListLargeVariant;

    /**
     * Boxed so callers can tell "not sent" (null) from an explicit false.
     */
    @SerializedName("show_widget_title")
    private Boolean showWidgetTitle;

    /**
     * Despite the name this is a flag, not a count.
     */
    @SerializedName("new_episode_count")
    private boolean newEpisodeCount;

    @SerializedName("margins")
    private int margins;

    @SerializedName("bg_image_url")
    private String bgImageUrl;

    @SerializedName("is_background")
    private boolean isBackground;

    @SerializedName("creator_widget_type")
    private String creatorWidgetType;

    /**
     * Still read through getSpanCount, which turns an unset 0 into 3.
     */
    @Deprecated
    @SerializedName("span_count")
    private int spanCount;

    @SerializedName("row_count")
    private int rowCount;

    @SerializedName("pager_type")
    private String pagerType;

    /**
     * The middle argument is stored as itemToShow; the other fields start null, 0 or false until
     * set.
     */
    public LayoutInfo(String orientation, int numberColumnToShow, int spanCount) {
        this.orientation = orientation;
        this.itemToShow = numberColumnToShow;
        this.spanCount = spanCount;
    }

    public String getBgColor() {
        return bgColor;
    }

    public String getBgImageUrl() {
        return bgImageUrl;
    }

    public String getCreatorWidgetType() {
        // The first call on a null value stores "creator" into the field, so later reads, and a
        // later serialization, also see "creator".
        if(this.creatorWidgetType == null){
            this.creatorWidgetType = "creator";
        }

        return this.creatorWidgetType;
    }

    public int getGridSpan() {
        return gridSpan;
    }

    public String getHeaderTitle() {
        return headerTitle;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public int getItemToShow() {
        return itemToShow;
    }

    public int getMargins() {
        return margins;
    }

    public String getOrientation() {
        // Only null becomes "vertical"; an empty string is returned as is.
        return orientation == null? "vertical":orientation;
    }

    public int getRowCount() {
        // A 0 count reads as 1, so an absent key or updateRowCount(0) both give one row.
        return rowCount == 0? 1:rowCount;
    }

    public int getSpanCount() {
        // Example: no "span_count" in the JSON leaves 0, and the getter returns 3; a sent value of
        // 2 is returned as 2.
        return spanCount == 0 ? 3: spanCount;
    }

    public String getTopicId() {
        return topicId;
    }

    public String getViewMoreOrientation() {
        return viewMoreOrientation;
    }

    public boolean isBackground() {
        return isBackground;
    }

    public boolean isHorizontalListLargeVariant() {
        return isHorizontalListLargeVariant;
    }

    public boolean isLarge() {
        return isLarge;
    }

    public boolean isNewEpisodeCount() {
        return newEpisodeCount;
    }

    public boolean isShowProgress() {
        return showProgress;
    }

    public boolean isShowRank() {
        return showRank;
    }

    public boolean isShowViewAll() {
        return showViewAll;
    }

    public Boolean isShowWidgetTitle() {
        return showWidgetTitle;
    }

    public void setOrientation(String orientation) {
        this.orientation = orientation;
    }

    public void setShowProgress(boolean showProgress) {
        this.showProgress = showProgress;
    }

    /**
     * Overwrites the bound row count; the getter still maps 0 to 1.
     */
    public void updateRowCount(int count) {
        this.rowCount = count;
    }

}
