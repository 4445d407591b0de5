/*
 * Static helpers that read quality settings from ConfigManager and build player configuration from
 * them. The user's quality choice applies only to media that maps to a VideoItem, and other media
 * gets 0. When ABR is enabled the display config is set to mode 2; otherwise it uses mode 0 with a
 * size config derived from the screen.
 */
package app.quality;

import com.byteplus.vod.scenekit.data.model.VideoItem;

import java.util.Arrays;
import java.util.List;

import config.ConfigManager;
import display.ScreenUtils;
import player.PlaybackUtils;
import player.PlayerConstants;
import player.PlayerScreen;
import app.player.events.PlayerSettings;
import player.ReaderSettingsHost;
import settings.SettingItem;
import sizing.PlayerSizeConfig;
import source.MediaInfo;

public abstract class VideoQuality {
    /**
     * Holds the same heights as resolutions, plus a leading 0.
     */
    public static final List<Integer> resolutionsWithAuto = Arrays.asList(0, 360, 480, 540, 720, 1080);
    public static final List<Integer> resolutions = Arrays.asList(360, 480, 540, 720, 1080);

    public static int getUserSelectedQuality() {
        return ConfigManager.getInt("quality_video_quality_user_selected");
    }

    public static int getSelectedQualityFor(MediaInfo mediaInfo) {
        return VideoItem.get(mediaInfo) != null ? getUserSelectedQuality() : 0;
    }

    public static boolean isAbrEnabled() {
        // ABR counts as enabled only when the stored int is exactly 3.
        return ConfigManager.getInt("quality_enable_abr") == 3;
    }

    public static boolean isPlayableSource(MediaInfo mediaInfo) {
        // Only source types 1 and 2 are accepted, and only when the settings resolved for the
        // media pass validation; null media returns false.
        return mediaInfo != null
                && (mediaInfo.getSourceType() == 2 || mediaInfo.getSourceType() == 1)
                && PlaybackUtils.isValid(ReaderSettingsHost.resolve(mediaInfo));
    }

    public static PlayerSizeConfig createSizeConfig(int resolution) {
        PlayerSizeConfig config = new PlayerSizeConfig();
        config.level = PlayerConstants.defaultLevel;
        config.maxLevel = config.minLevel = PlayerConstants.levelLimit;
        int scaleWidth = ScreenUtils.getScreenWidth(PlayerScreen.getContext());
        int rawHeight = ScreenUtils.getScreenHeight(PlayerScreen.getContext());
        // Using min and max makes the result independent of orientation: a 1080x2340 or a
        // 2340x1080 screen both give width 1080 and height 2340.
        config.screenWidth = Math.min(scaleWidth, rawHeight);
        config.screenHeight = Math.max(scaleWidth, rawHeight);
        config.videoWidth = Math.min(scaleWidth, rawHeight);
        // The height is the width times 16/9, truncated, so a width of 1080 gives 1920.
        config.videoHeight = (int) (config.videoWidth * 16.0f / 9);
        return config;
    }

    public static PlayerSettings createDisplayConfig(int resolution) {
        PlayerSettings config = new PlayerSettings();
        if (isAbrEnabled()) {
            config.mode = 2;
        } else {
            config.mode = 0;
            // A size config is built only when ABR is off; in mode 2, sizeConfig keeps the default
            // from PlayerSettings.
            config.sizeConfig = createSizeConfig(resolution);
        }
        return config;
    }

    public static void saveUserQuality(int protocol) {
        SettingItem setting = ConfigManager.getItem("quality_video_quality_user_selected");
        // When no setting item exists the save does nothing; otherwise the new value goes through
        // the item's own value handler.
        if (setting != null) {
            setting.getValueHandler().onValueChanged(setting, protocol);
        }
    }
}
