// Stand-in for the BytePlus TTVideoEngine (not served here): whether this device has a decoder for a codec.
package com.ss.ttvideoengine.source.strategy;

import android.media.MediaCodecInfo;
import android.media.MediaCodecList;
import android.os.Build;

public final class CodecStrategy {
    private CodecStrategy() {}

    public enum Dimension { h265_HARDWARE }

    public static final class Decoder {
        private Decoder() {}

        public static boolean isSupport(Dimension dimension) {
            for (MediaCodecInfo info : new MediaCodecList(MediaCodecList.ALL_CODECS).getCodecInfos()) {
                if (info.isEncoder()) continue;
                boolean hardware = Build.VERSION.SDK_INT < 29 || info.isHardwareAccelerated();
                for (String type : info.getSupportedTypes()) {
                    if ("video/hevc".equalsIgnoreCase(type) && hardware) return true;
                }
            }
            return false;
        }
    }
}
