/*
 * Immutable value holding three flags from an episode type sync. Only shouldShowBottomSheet has a
 * getter; the other two flags are read only by equals, hashCode and toString.
 */
package app.tooltip;

public final class EpisodeTypeSyncResult {
    private final boolean hasTypeChanged;
    private final boolean hasUpgradedToHybrid;
    private final boolean shouldShowBottomSheet;

    public EpisodeTypeSyncResult(boolean hasTypeChanged, boolean hasUpgradedToHybrid, boolean shouldShowBottomSheet) {
        this.hasTypeChanged = hasTypeChanged;
        this.hasUpgradedToHybrid = hasUpgradedToHybrid;
        this.shouldShowBottomSheet = shouldShowBottomSheet;
    }

    public final boolean getShouldShowBottomSheet() {
        return this.shouldShowBottomSheet;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof EpisodeTypeSyncResult)) {
            return false;
        }
        EpisodeTypeSyncResult episodeTypeSyncResult = (EpisodeTypeSyncResult) obj;
        // Two results are equal only when all three flags match; the check stops at the first flag
        // that differs.
        if (this.hasTypeChanged != episodeTypeSyncResult.hasTypeChanged || this.hasUpgradedToHybrid != episodeTypeSyncResult.hasUpgradedToHybrid || this.shouldShowBottomSheet != episodeTypeSyncResult.shouldShowBottomSheet) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Uses the usual multiplier-31 fold in field order. With flags true, false, true,
        // Boolean.hashCode gives 1231, 1237 and 1231, so the hash is (1231*31+1237)*31+1231 =
        // 1222569.
        return (((Boolean.hashCode(this.hasTypeChanged) * 31) + Boolean.hashCode(this.hasUpgradedToHybrid)) * 31) + Boolean.hashCode(this.shouldShowBottomSheet);
    }

    @Override
    public String toString() {
        return "EpisodeTypeSyncResult(hasTypeChanged=" + this.hasTypeChanged + ", hasUpgradedToHybrid=" + this.hasUpgradedToHybrid + ", shouldShowBottomSheet=" + this.shouldShowBottomSheet + ')';
    }
}
