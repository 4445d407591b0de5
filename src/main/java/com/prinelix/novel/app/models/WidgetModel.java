/*
 * Describes one content module as Gson reads it from JSON. Each @SerializedName key maps a JSON
 * property onto a field, and the getters and setters expose those values to the rest of the app.
 * The same object also serves as a ViewTypeItem for lists, reporting the value held in viewType.
 * Equality rests on module id, rank, name and entity list. The background gradient lives in an
 * inner class, filled either from JSON or from two color strings.
 */
package com.prinelix.novel.app.models;

import com.google.gson.annotations.SerializedName;

import com.prinelix.novel.app.common.base.ViewTypeItem;

import java.io.Serializable;
import java.util.List;
import java.util.Map;
import java.util.Objects;

public class WidgetModel implements Serializable, ViewTypeItem {

    /**
     * contents, topicId, moduleDesc, moduleImage, props, moduleAliasName, isDisabled, pagination
     * and is_explicit have getters but no setters, so they only take a value when JSON is parsed
     * into this object.
     */
    @SerializedName("contents")
    private String contents;

    @SerializedName("module_type")
    private String moduleType;

    @SerializedName("module_name")
    private String moduleName;

    /**
     * Kept as an int rather than a boolean; getIsDisabled returns the raw number, so callers
     * decide which values count as disabled.
     */
    @SerializedName("is_disabled")
    private int isDisabled;

    @SerializedName("topic_id")
    private String topicId;

    @SerializedName("algo_name")
    private String algoName;

    @SerializedName("module_id")
    private String moduleId;

    @SerializedName("rank")
    private int rank;

    @SerializedName("next_ptr")
    private int nextPtr;

    @SerializedName("page_size")
    private int pageSize;

    @SerializedName("pagination")
    private boolean pagination;

    @SerializedName("bg_color")
    private backgroundColor bgColor;

    @SerializedName("module_sub_text")
    private String moduleSubText;

    @SerializedName("module_url")
    private String moduleUrl;

    @SerializedName("module_desc")
    private String moduleDesc;

    /**
     * Gson fills this list from the JSON key novels or from the alternate key comics, so both
     * kinds of module share one field and one getter; it stays null when neither key is present.
     */
    @SerializedName(value = "novels", alternate = {"comics"})
    private List<BaseEntity> entities;

    @SerializedName("props")
    private Map<String, String> props;

    @SerializedName("is_clickable")
    private boolean is_clickable;

    @SerializedName("isExplicit")
    private boolean is_explicit;

    @SerializedName("b_details")
    private List<BannerModelV2> bannerDetails;

    @SerializedName("layout_info")
    private LayoutInfo layoutInfo;

    @SerializedName("free_novel_icon_url")
    private String freeNovelIconUrl;

    @SerializedName("module_alias_name")
    private String moduleAliasName;

    @SerializedName("free_novels_module_info")
    private FreeNovelsModuleInfo freeNovelsModuleInfo;

    @SerializedName("image_url")
    private String moduleImage;

    /**
     * Being transient, this field is skipped by Gson and by Java serialization. Gson builds the
     * object through the implicit no-argument constructor, so the initializer still sets 15; after
     * Java deserialization, where no initializer of this Serializable class runs, it reads 0.
     */
    private transient int viewType = 15;

    public void setBgColor(backgroundColor bgColor) {
        this.bgColor = bgColor;
    }
    /**
     * Replaces any earlier gradient with a new one built from the two strings; neither color is
     * checked for format.
     */
    public void setBgColor(String start,String end) {
       bgColor =  new backgroundColor(start,end);
    }

    /**
     * Non-static inner class, so each instance carries a hidden reference to the WidgetModel that
     * created it, and Java serialization of a gradient also writes that enclosing model.
     */
    public class backgroundColor implements Serializable {
        @SerializedName("start_color")
        private String startColor;

        @SerializedName("end_color")
        private String endColor;

        public backgroundColor(String start_color,String end_color) {
            this.startColor = start_color;
            this.endColor = end_color;
        }

        public String getEndColor() {
            return endColor;
        }

        public String getStartColor() {
            return startColor;
        }

        public void setEndColor(String endColor) {
            this.endColor = endColor;
        }

        public void setStartColor(String startColor) {
            this.startColor = startColor;
        }
    }

    public String getTopicId() {
        return topicId;
    }

    public String getContents() {
        return contents;
    }

    public String getModuleUrl() {
        return moduleUrl;
    }

    public String getModuleType() {
        return moduleType;
    }

    public String getModuleName() {
        return moduleName;
    }

    public backgroundColor getBgColor() {
        return bgColor;
    }

    public String getModuleSubText() {
        return moduleSubText;
    }

    public int getIsDisabled() {
        return isDisabled;
    }

    public String getAlgoName() {
        return algoName;
    }

    /**
     * Two models are equal when rank, moduleId, moduleName and the entities list all match, with
     * Objects.equals treating two nulls as equal; two rank-2 modules with the same id and name but
     * different entity lists are not equal. The instanceof test lets a subclass instance compare
     * equal to a plain WidgetModel.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof WidgetModel)) return false;
        WidgetModel widgetModel = (WidgetModel) o;
        return rank == widgetModel.rank && Objects.equals(moduleId, widgetModel.moduleId) && Objects.equals(moduleName, widgetModel.moduleName) && Objects.equals(entities, widgetModel.entities);
    }

    /**
     * Hashes only moduleId, rank and moduleName, a subset of what equals compares, so equal models
     * always share a hash; models that differ only in entities collide but still compare unequal,
     * and changing entities never changes the hash.
     */
    @Override
    public int hashCode() {
        return Objects.hash(moduleId, rank, moduleName);
    }


    public String getModuleImage() {
        return moduleImage;
    }

    public int getRank() {
        return rank;
    }

    public int getNextPtr() {
        return nextPtr;
    }

    public boolean isPagination() {
        return pagination;
    }

    public String getModuleDesc() {
        return moduleDesc;
    }

    public List<BaseEntity> getEntities() {
        return entities;
    }

    public Map<String, String> getProps() {
        return props;
    }

    public boolean isIs_clickable() {
        return is_clickable;
    }

    public boolean isIs_explicit() {
        return is_explicit;
    }

    public int getPageSize() {
        return pageSize;
    }

    public String getModuleId() {
        return moduleId;
    }

    /**
     * Stores the given list without copying; because entities take part in equals, replacing or
     * editing it can change which models compare equal.
     */
    public void setEntities(List<BaseEntity> entities) {
        this.entities = entities;
    }

    public void setModuleName(String moduleName) {
        this.moduleName = moduleName;
    }

    public void setModuleSubText(String moduleSubText) {
        this.moduleSubText = moduleSubText;
    }

    public void setModuleUrl(String moduleUrl) {
        this.moduleUrl = moduleUrl;
    }

    public void setAlgoName(String algoName) {
        this.algoName = algoName;
    }

    public void setIs_clickable(boolean is_clickable) {
        this.is_clickable = is_clickable;
    }

    public void setModuleType(String moduleType) {
        this.moduleType = moduleType;
    }

    public void setNextPtr(int nextPtr) {
        this.nextPtr = nextPtr;
    }

    /**
     * Returns viewType, which has no setter here, so every model built through a constructor or
     * Gson reports 15.
     */
    @Override
    public int getViewType() {
        return viewType;
    }

    public void setModuleId(String moduleId) {
        this.moduleId = moduleId;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public void setBannerDetails(List<BannerModelV2> bannerDetails) {
        this.bannerDetails = bannerDetails;
    }

    public List<BannerModelV2> getBannerDetails() {
        return bannerDetails;
    }

    public LayoutInfo getLayoutInfo() {
        // When layout_info was absent from the JSON, builds a fresh grid LayoutInfo on each call
        // without storing it, so edits to that default are lost on the next call and two calls
        // return different objects.
        return (layoutInfo == null) ? new LayoutInfo("grid",6,3) : layoutInfo;
    }

    public void setLayoutInfo(LayoutInfo layoutInfo) {
        this.layoutInfo = layoutInfo;
    }

    public void setRank(int rank) {
        this.rank = rank;
    }

    public String getFreeNovelIconUrl() {
        return freeNovelIconUrl;
    }

    public void setFreeNovelIconUrl(String freeNovelIconUrl) {
        this.freeNovelIconUrl = freeNovelIconUrl;
    }

    public String getModuleAliasName() {
        return moduleAliasName;
    }

    public FreeNovelsModuleInfo getFreeNovelsModuleInfo() {
        return freeNovelsModuleInfo;
    }

    public void setFreeNovelsModuleInfo(FreeNovelsModuleInfo freeNovelsModuleInfo) {
        this.freeNovelsModuleInfo = freeNovelsModuleInfo;
    }
}
