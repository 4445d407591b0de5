package com.prinelix.novel.app.ads.instream.model;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.byteplus.playerkit.utils.ExtraObject;
import com.byteplus.vod.scenekit.data.model.ViewItem;
import com.prinelix.novel.app.ads_comics.model.CtaModel;
import com.prinelix.novel.app.models.AdModel;

import java.io.Serializable;

import app.share.CommonExtensionsKt;
import media.MediaInfo;

/**
 * AdItem - Ad data model wrapping {@link AdModel}.
 * <p>
 * Implements {@link ViewItem} and can be converted to a {@link MediaInfo}
 * that carries this item as an extra.
 *
 * @see AdModel
 */
public class AdItem extends ExtraObject implements ViewItem, Serializable {

    /**
     * Key used to store AdItem in MediaInfo extras
     */
    public static final String EXTRA_AD_ITEM = "extra_ad_item";

    // The wrapped AdModel from API
    @NonNull
    private final AdModel adModel;

    // Episode ID for this ad
    @Nullable
    private String episodeId;

    // Comic/Series ID
    @Nullable
    private String comicId;

    // Whether this ad has been shown
    private boolean isShown = false;

    // Whether the ad playback has completed
    private boolean isCompleted = false;

    // Watched playback duration
    private long watchedDurationMs = 0;

    // Total ad duration
    private long totalDurationMs = 0;

    // Local override of the library-added state
    @Nullable
    private Boolean localLibAdded = null;

    // ========== CONSTRUCTOR ==========

    private AdItem(@NonNull AdModel adModel) {
        this.adModel = adModel;
    }


    /**
     * Create AdItem from AdModel
     *
     * @param adModel Ad model
     * @return AdItem instance
     */
    @NonNull
    public static AdItem fromAdModel(@NonNull AdModel adModel, @Nullable String episodeId, @Nullable String comicId) {
        AdItem item = new AdItem(adModel);
        item.episodeId = episodeId;
        item.comicId = comicId;
        return item;
    }

    /**
     * Retrieve AdItem from {@link MediaInfo} extras.
     *
     * @param mediaInfo The {@link MediaInfo} (may be null)
     * @return The stored {@link AdItem}, or null if not present
     */
    @Nullable
    public static AdItem get(@Nullable MediaInfo mediaInfo) {
        if (mediaInfo == null) {
            return null;
        }
        return mediaInfo.getExtra(EXTRA_AD_ITEM, AdItem.class);
    }

    // ========== CORE ACCESSORS ==========

    /**
     * Get ad ID, or a default ID if none is set
     */
    @Nullable
    public String getAdId() {
        if (CommonExtensionsKt.isNotEmpty(adModel.getAdId())) {
            return adModel.getAdId();
        }
        return "default_instream_ad_id";
    }

    /**
     * Get the underlying AdModel
     */
    @NonNull
    public AdModel getAdModel() {
        return adModel;
    }

    /**
     * Get ad format
     */
    @Nullable
    public String getAdFormat() {
        return adModel.getAdFormat();
    }

    /**
     * Get ad type
     */
    @Nullable
    public String getAdType() {
        return adModel.getAdType();
    }

    /**
     * Get placement
     */
    @Nullable
    public String getPlacement() {
        return adModel.getPlacement();
    }

    /**
     * Get entity type
     */
    @Nullable
    public String getEntityType() {
        return adModel.getEntityType();
    }

    /**
     * Get entity ID
     */
    @Nullable
    public String getEntityId() {
        return adModel.getEntityId();
    }

    /**
     * Get unique ad UUID
     */
    @Nullable
    public String getUUID() {
        return adModel.getUuid();
    }

    // ========== URL ACCESSORS ==========

    /**
     * Get video URL for playback, falling back to the HLS URL
     */
    @Nullable
    public String getMediaUrl() {
        if (adModel.getMediaUrl() != null && !adModel.getMediaUrl().isEmpty()) {
            return adModel.getMediaUrl();
        }
        return adModel.getHlsUrl();
    }

    /**
     * Get VAST URL for external ads
     */
    @Nullable
    public String getVastUrl() {
        return adModel.getAdUrl();
    }

    /**
     * Get ad image URL
     */
    @Nullable
    public String getImageUrl() {
        return adModel.getAdImageUrl();
    }

    /**
     * Get thumbnail image URL (falls back to the snippet thumbnail, then the ad image)
     */
    @Nullable
    public String getThumbnailUrl() {
        String thumbnail = adModel.getThumbnailImageUrl();
        if (thumbnail == null || thumbnail.isEmpty()) {
            // Fallback to snippet.thumbnail
            thumbnail = adModel.getSnippetThumbnail();
        }
        if (thumbnail == null || thumbnail.isEmpty()) {
            // Fallback to main ad image
            thumbnail = adModel.getAdImageUrl();
        }
        return thumbnail;
    }

    /**
     * Get CTA click URL
     */
    @Nullable
    public String getCtaUrl() {
        return adModel.getOnClickUrl();
    }

    // ========== CTA TEXT ==========

    /**
     * Get CTA button text
     */
    @Nullable
    public String getCtaText() {
        if (adModel.getCta() != null && CommonExtensionsKt.isNotEmpty(adModel.getCta().getText()))
            return adModel.getCta().getText();

        return "";
    }

    /**
     * Get primary CTA model
     */
    @Nullable
    public CtaModel getPrimaryCta() {
        return adModel.getCta();
    }

    /**
     * Get secondary CTA model
     */
    @Nullable
    public CtaModel getSecondaryCta() {
        return adModel.getSecondaryCta();
    }

    /**
     * Get metadata model
     */
    @Nullable
    public AdModel.MetaDataModel getMetadata() {
        return adModel.getMetadata();
    }

    /**
     * Whether valid metadata is available
     */
    public boolean hasMetadata() {
        return adModel.getMetadata() != null && adModel.getMetadata().isValid();
    }

    // ========== CTA DISPLAY ==========

    /**
     * Whether to show CTA button
     */
    public boolean hasCta() {
        return adModel.getShowCta() != null && adModel.getShowCta();
    }

    /**
     * Whether primary CTA should be displayed
     */
    public boolean hasPrimaryCta() {
        return adModel.getCta() != null && adModel.getCta().getText() != null && !adModel.getCta().getText().isEmpty();
    }

    /**
     * Whether to show play/pause button
     */
    public boolean shouldShowPlayButton() {
        return Boolean.TRUE.equals(adModel.getShowPlayBtn());
    }

    /**
     * Whether to show like button
     */
    public boolean shouldShowLikeButton() {
        return Boolean.TRUE.equals(adModel.getShowLikeBtn());
    }

    // ========== SKIP CONFIGURATION ==========

    /**
     * Whether the ad is skippable at all
     */
    public boolean isSkipable() {
        return adModel.getSkipable() != null && adModel.getSkipable();
    }

    /**
     * Get skip type (IMMEDIATE, DELAYED, NON_SKIPPABLE)
     */
    @NonNull
    public SkipType getSkipType() {
        if (adModel.getSkipable() != null && !adModel.getSkipable()) {
            return SkipType.NON_SKIPPABLE;
        }
        if (adModel.getSkipDuration() != null && adModel.getSkipDuration() == 0) {
            return SkipType.IMMEDIATE;
        }
        return SkipType.DELAYED;
    }

    /**
     * Get skip delay in seconds
     */
    public int getSkipDelaySeconds() {
        return adModel.getSkipDuration() != null ? adModel.getSkipDuration() : 0;
    }

    /**
     * Get default exit duration
     */
    public int getExitDuration() {
        return adModel.getDefaultExitDuration();
    }

    // ========== TIMING ==========

    /**
     * Get preferred play time in seconds
     */
    public int getDurationSeconds() {
        return adModel.getPreferredPlayTime() != null ? adModel.getPreferredPlayTime() : 0;
    }

    /**
     * Get duration in milliseconds
     */
    public long getDurationMs() {
        return adModel.getPreferredPlayTime() != null ? adModel.getPreferredPlayTime() * 1000L : 0L;
    }

    /**
     * Get total ad duration
     */
    public long getTotalDurationMs() {
        return totalDurationMs;
    }

    /**
     * Set total ad duration
     */
    public void setTotalDurationMs(long totalDurationMs) {
        this.totalDurationMs = totalDurationMs;
    }

    // ========== SEEKBAR CONFIG ==========

    /**
     * Get seekbar configuration from the metadata
     */
    @Nullable
    public AdModel.SeekbarConfigModel getSeekbarConfig() {
        if (adModel.getMetadata() != null) {
            return adModel.getMetadata().getSeekbarConfig();
        }
        return null;
    }

    // ========== TYPE CHECKS ==========

    /**
     * Check if this is an internal ad
     */
    public boolean isInternalAd() {
        return !isExternalAd();
    }

    /**
     * Check if this is an external ad (has a VAST URL)
     */
    public boolean isExternalAd() {
        return getVastUrl() != null && !getVastUrl().isEmpty();
    }

    /**
     * Check if this is a video ad
     */
    public boolean isVideoAd() {
        return getMediaUrl() != null || getVastUrl() != null;
    }

    /**
     * Check if this is an image ad
     */
    public boolean isImageAd() {
        return !isVideoAd() && getImageUrl() != null;
    }

    // ========== STATE MANAGEMENT ==========

    /**
     * Whether this ad has been shown
     */
    public boolean isShown() {
        return isShown;
    }

    /**
     * Mark ad as shown
     */
    public void setShown(boolean shown) {
        isShown = shown;
    }

    /**
     * Whether ad playback has completed
     */
    public boolean isCompleted() {
        return isCompleted;
    }

    /**
     * Mark ad as completed
     */
    public void setCompleted(boolean completed) {
        isCompleted = completed;
    }

    /**
     * Get watched duration in milliseconds
     */
    public long getWatchedDurationMs() {
        return watchedDurationMs;
    }

    /**
     * Update watched duration
     */
    public void setWatchedDurationMs(long watchedDurationMs) {
        this.watchedDurationMs = watchedDurationMs;
    }

    /**
     * Get completion percentage (0-100)
     */
    public int getCompletionPercentage() {
        long duration = getDurationMs();
        if (duration <= 0) return 0;
        return (int) ((watchedDurationMs * 100) / duration);
    }

    /**
     * Check if ad should repeat on session
     */
    public boolean shouldRepeatOnSession() {
        return adModel.getRepeatOnSession() != null ? adModel.getRepeatOnSession() : false;
    }

    // ========== COVER IMAGE ==========

    /**
     * Get cover image URL (same as getImageUrl)
     */
    @Nullable
    public String getCoverUrl() {
        return adModel.getAdImageUrl();
    }

    // ========== CONTEXT MANAGEMENT ==========

    /**
     * Get episode ID this ad is associated with
     */
    @Nullable
    public String getEpisodeId() {
        return episodeId;
    }

    /**
     * Set episode ID for this ad
     *
     * @param episodeId Episode ID from current content
     */
    public void setEpisodeId(@Nullable String episodeId) {
        this.episodeId = episodeId;
    }

    /**
     * Get comic/series ID
     */
    @Nullable
    public String getComicId() {
        return comicId;
    }

    /**
     * Set comic/series ID
     */
    public void setComicId(@Nullable String comicId) {
        this.comicId = comicId;
    }

    // ========== LIKE / LIBRARY STATE ==========

    /**
     * Check if user has liked this ad
     */
    public boolean isLiked() {
        return adModel.getMetadata() != null && CommonExtensionsKt.unboxOrFalseSafe(adModel.getMetadata().isLiked());

    }

    /**
     * Check if user has added this ad's show to library
     */
    public boolean isLibAdded() {
        if (localLibAdded != null) {
            return localLibAdded;
        }
        return Boolean.TRUE.equals(adModel.isLibAdded());
    }

    /**
     * Set library added state locally
     */
    public void setLibAdded(boolean libAdded) {
        this.localLibAdded = libAdded;
    }

    /**
     * Convert this AdItem to a {@link MediaInfo}.
     *
     * <p>Returns null if there is no media URL. The full AdItem is stored
     * under {@link #EXTRA_AD_ITEM}.
     */
    @Nullable
    public MediaInfo toMediaSource() {
        String url = getMediaUrl();
        if (url == null || url.isEmpty()) {
            return null;
        }

        MediaInfo source = MediaInfo.create(
                getAdId() != null ? getAdId() : ("" + System.currentTimeMillis()),
                url,
                null
        );

        if (getCoverUrl() != null) {
            source.setCoverUrl(getCoverUrl());
        }
        if (getDurationMs() > 0) {
            source.setDuration(getDurationMs());
        }

        // Attach AdItem so it can be read back via get()
        source.putExtra(EXTRA_AD_ITEM, this);
        return source;
    }

    // ========== DEBUG ==========

    @NonNull
    @Override
    public String toString() {
        return dump(this);
    }

    @NonNull
    public static String dump(@Nullable AdItem adItem) {
        if (adItem == null) {
            return "AdItem{ null }";
        }
        StringBuilder sb = new StringBuilder("AdItem{ ");
        sb.append("id=").append(adItem.getAdId());
        sb.append(", type=").append(adItem.getAdType());
        sb.append(", skipType=").append(adItem.getSkipType());
        sb.append(", external=").append(adItem.isExternalAd());
        sb.append(", duration=").append(adItem.getDurationSeconds());
        sb.append(" }");
        return sb.toString();
    }

    @Override
    public int itemType() {
        return 1;
    }
}
