/*
 * Packs the parameters of an in-app navigation request into one Parcelable value that can be
 * flattened into a Parcel and rebuilt. These include a destination type, entity and module ids,
 * tracking values and ad settings. Callers make it through the nested Builder, which starts from
 * an entity id and type, gathers optional fields through chained setters and passes them all to
 * the private constructor in build(). writeToParcel and CREATOR.createFromParcel are a matched
 * pair: every field is written and read back in one fixed order, and nullable non-string values
 * carry a 0/1 presence flag before their payload. A field added or removed must be changed in the
 * constructor, Builder, build, writeToParcel and createFromParcel together.
 */
package com.prinelix.novel.app.mobile.notifications

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.prinelix.novel.app.ads.model.DeeplinkActionModel
import com.prinelix.novel.app.ads_comics.model.AdType
import com.prinelix.novel.app.models.DeeplinkCustomEventModel
import com.prinelix.novel.app.models.TopSourceModel
import kotlinx.parcelize.parcelableCreator

@Keep
class ActionDispatcherBuilder private constructor(
    val appDestinationType: String?,
    val entityId: String?,
    val entityType: String?,
    val redirectUrl: String?,
    val chapterId: String?,
    val notificationServerId: String?,
    val source: String?,
    val deeplinkedReviewId: String?,
    val chartImageUrl: String?,
    val charType: String?,
    var topSourceModel: TopSourceModel?,
    val deeplinkCustomEventModel: DeeplinkCustomEventModel?,
    val moduleName: String?,
    val libraryFilterTag: String?,
    val isFromNotification: Boolean?,
    val deeplinkActionModel: DeeplinkActionModel?,
    val entityPosition: String?,
    val algoName: String?,
    val moduleId: String?,
    val modulePosition: String?,
    val bookId: String?,
    val replyId: String?,
    val ctaSource: String?,
    val screenName: String?,
    val isFromRewardedInterstial: Boolean = false,
    val eventProps: Map<String, String>? = null,
    val adTypeToPlay: Set<AdType?>? = null,
    val rewardedFlowType: String? = null,
    val sequenceNumber: Int?,
    val moeNotificationId: String? = null,
    val showBackButton: Boolean? = false,
    val adProps: String? = null,
    val audioLanguageId: Int? = null,
) : Parcelable {

    /**
     * Builder is a data class, so equals, hashCode, toString and copy() look only at entityId and
     * entityType. A copy() therefore returns a builder with every other field back at its default,
     * not the values set so far. Both constructor values may be null and go straight through to
     * the built object.
     */
    data class Builder(
        val entityId: String?,
        val entityType: String?,
    ) {
        /**
         * Each field below starts at the default shown and keeps the last value passed to its
         * setter; nothing checks the values, so null or empty input is stored as given.
         */
        private var adTypeToPlay: Set<AdType?>? = null
        private var rewardedFlowType: String? = null
        /**
         * Non-null with a default of 0, so objects made by build() always carry a number here even
         * though the target field is Int?.
         */
        private var sequenceNumber: Int = 0
        private var moeNotificationId: String? = null
        private var showBackButton: Boolean? = false
        private var adProps: String? = null
        private var audioLanguageId: Int? = null
        private var deeplinkedReviewId: String? = null
        /**
         * chapterId, notificationServerId, source and appDestinationType start as "" rather than
         * null, so when unset they reach the built object and the Parcel as empty strings, not as
         * null.
         */
        private var chapterId: String? = ""
        private var notificationServerId: String? = ""
        private var source: String? = ""
        private var chartImageUrl: String? = null
        private var charType: String? = null
        private var topSourceModel: TopSourceModel? = null
        private var deeplinkCustomEventModel: DeeplinkCustomEventModel? = null
        private var moduleName: String? = null
        private var libraryFilterTag: String? = null
        /**
         * Non-null and false by default, so build() always passes a definite Boolean for the
         * nullable isFromNotification field.
         */
        private var isFromNotification: Boolean = false
        private var deeplinkActionModel: DeeplinkActionModel? = null
        private var entityPosition: String? = null
        private var algoName: String? = null
        private var moduleId: String? = null
        private var modulePosition: String? = null
        private var bookId: String? = null
        private var replyId: String? = null
        private var ctaSource: String? = null
        private var screenName: String? = null
        private var isFromRewardedInterstial: Boolean = false
        private var eventProps: Map<String, String>? = null
        private var appDestinationType: String? = ""
        private var redirectUrl: String? = null

        /**
         * Every setter stores its argument and returns this same builder, so calls chain in any
         * order; a second call to the same setter overwrites the first value.
         */
        fun setReplyId(replyId: String?): Builder {
            this.replyId = replyId
            return this
        }

        /**
         * Takes a non-null Int, so once the builder exists sequenceNumber can't be set back to
         * null.
         */
        fun setSequenceNumber(sequenceNumber: Int): Builder {
            this.sequenceNumber = sequenceNumber
            return this
        }

        fun setShowBackButton(showBackButton: Boolean?): Builder {
            this.showBackButton = showBackButton
            return this
        }

        /**
         * Passing null here replaces the "" default with null.
         */
        fun setSource(source: String?): Builder {
            this.source = source
            return this
        }

        fun setTopSourceModel(topSourceModel: TopSourceModel?): Builder {
            this.topSourceModel = topSourceModel
            return this
        }

        /**
         * The set may hold null elements; writeToParcel flags each element separately to keep
         * them.
         */
        fun setAdTypeToPlay(adTypeToPlay: Set<AdType?>?): Builder {
            this.adTypeToPlay = adTypeToPlay
            return this
        }

        fun setAppDestinationType(appDestinationType: String?): Builder {
            this.appDestinationType = appDestinationType
            return this
        }

        fun setChapterId(chapterId: String?): Builder {
            this.chapterId = chapterId
            return this
        }

        fun setCharType(charType: String?): Builder {
            this.charType = charType
            return this
        }

        fun setChartImageUrl(chartImageUrl: String?): Builder {
            this.chartImageUrl = chartImageUrl
            return this
        }

        fun setCtaSource(ctaSource: String?): Builder {
            this.ctaSource = ctaSource
            return this
        }

        fun setDeeplinkActionModel(deeplinkActionModel: DeeplinkActionModel?): Builder {
            this.deeplinkActionModel = deeplinkActionModel
            return this
        }

        fun setDeeplinkCustomEventModel(deeplinkCustomEventModel: DeeplinkCustomEventModel?): Builder {
            this.deeplinkCustomEventModel = deeplinkCustomEventModel
            return this
        }

        fun setEntityPosition(entityPosition: String?): Builder {
            this.entityPosition = entityPosition
            return this
        }

        fun setEventProps(eventProps: Map<String, String>?): Builder {
            this.eventProps = eventProps
            return this
        }

        /**
         * Non-null parameter, unlike the Boolean? field on the built object.
         */
        fun setFromNotification(isFromNotification: Boolean): Builder {
            this.isFromNotification = isFromNotification
            return this
        }

        fun setFromRewardedInterstial(isFromRewardedInterstial: Boolean): Builder {
            this.isFromRewardedInterstial = isFromRewardedInterstial
            return this
        }

        fun setLibraryFilterTag(libraryFilterTag: String?): Builder {
            this.libraryFilterTag = libraryFilterTag
            return this
        }

        fun setModuleName(moduleName: String?): Builder {
            this.moduleName = moduleName
            return this
        }

        fun setNotificationServerId(notificationServerId: String?): Builder {
            this.notificationServerId = notificationServerId
            return this
        }

        fun setRedirectUrl(redirectUrl: String?): Builder {
            this.redirectUrl = redirectUrl
            return this
        }

        fun setRewardedFlowType(rewardedFlowType: String?): Builder {
            this.rewardedFlowType = rewardedFlowType
            return this
        }

        fun setScreenName(screenName: String?): Builder {
            this.screenName = screenName
            return this
        }

        fun setAdProps(adProps: String?): Builder {
            this.adProps = adProps
            return this
        }

        fun setAlgoName(algoName: String?): Builder {
            this.algoName = algoName
            return this
        }

        fun setAudioLanguageId(audioLanguageId: Int?): Builder {
            this.audioLanguageId = audioLanguageId
            return this
        }

        fun setBookId(bookId: String?): Builder {
            this.bookId = bookId
            return this
        }

        fun setModuleId(moduleId: String?): Builder {
            this.moduleId = moduleId
            return this
        }

        fun setModulePosition(modulePosition: String?): Builder {
            this.modulePosition = modulePosition
            return this
        }

        fun setMoeNotificationId(moeNotificationId: String?): Builder {
            this.moeNotificationId = moeNotificationId
            return this
        }

        fun setDeeplinkedReviewId(deeplinkedReviewId: String?): Builder {
            this.deeplinkedReviewId = deeplinkedReviewId
            return this
        }

        /**
         * Copies the two constructor values and every stored field into a new object. The builder
         * itself is left unchanged, so it can be reused to build more objects.
         */
        fun build(): ActionDispatcherBuilder {
            return ActionDispatcherBuilder(
                appDestinationType = appDestinationType,
                entityId = entityId,
                entityType = entityType,
                redirectUrl = redirectUrl,
                chapterId = chapterId,
                notificationServerId = notificationServerId,
                source = source,
                deeplinkedReviewId = deeplinkedReviewId,
                chartImageUrl = chartImageUrl,
                charType = charType,
                topSourceModel = topSourceModel,
                deeplinkCustomEventModel = deeplinkCustomEventModel,
                moduleName = moduleName,
                libraryFilterTag = libraryFilterTag,
                isFromNotification = isFromNotification,
                deeplinkActionModel = deeplinkActionModel,
                entityPosition = entityPosition,
                algoName = algoName,
                moduleId = moduleId,
                modulePosition = modulePosition,
                bookId = bookId,
                replyId = replyId,
                ctaSource = ctaSource,
                screenName = screenName,
                isFromRewardedInterstial = isFromRewardedInterstial,
                eventProps = eventProps,
                adTypeToPlay = adTypeToPlay,
                rewardedFlowType = rewardedFlowType,
                sequenceNumber = sequenceNumber,
                moeNotificationId = moeNotificationId,
                showBackButton = showBackButton,
                adProps = adProps,
                audioLanguageId = audioLanguageId
            )
        }

    }

    /**
     * Returns 0 because writeToParcel writes no file descriptors.
     */
    override fun describeContents(): Int = 0

    /**
     * Writes fields in exactly the order createFromParcel reads them. A Parcel holds no field
     * names, so adding, removing or reordering a write without the matching read shifts every
     * later value, and reads then return wrong data or throw.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        // writeString records null itself, so nullable strings need no presence flag.
        dest.writeString(appDestinationType)
        dest.writeString(entityId)
        dest.writeString(entityType)
        dest.writeString(redirectUrl)
        dest.writeString(chapterId)
        dest.writeString(notificationServerId)
        dest.writeString(source)
        dest.writeString(deeplinkedReviewId)
        dest.writeString(chartImageUrl)
        dest.writeString(charType)
        // Written with Java serialization, so TopSourceModel has to be Serializable; null is
        // written and read back as null.
        dest.writeSerializable(topSourceModel)
        // Nested models are written as 0 for null, or as 1 followed by the model's own fields. No
        // class name is written, so the reader has to call that exact type's creator.
        if (deeplinkCustomEventModel == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            deeplinkCustomEventModel.writeToParcel(dest, flags)
        }
        dest.writeString(moduleName)
        dest.writeString(libraryFilterTag)
        // A Boolean? takes two ints: a presence flag, then 1 or 0. For example true is written as
        // 1, 1 and false as 1, 0, while null is a single 0.
        if (isFromNotification == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(if (isFromNotification) 1 else 0)
        }
        if (deeplinkActionModel == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            deeplinkActionModel.writeToParcel(dest, flags)
        }
        dest.writeString(entityPosition)
        dest.writeString(algoName)
        dest.writeString(moduleId)
        dest.writeString(modulePosition)
        dest.writeString(bookId)
        dest.writeString(replyId)
        dest.writeString(ctaSource)
        dest.writeString(screenName)
        // Non-null Boolean, so it is one int with no presence flag.
        dest.writeInt(if (isFromRewardedInterstial) 1 else 0)
        // Map layout: flag, entry count, then key and value strings in turn. For example mapOf("k"
        // to "v") becomes 1, 1, "k", "v", and an empty map becomes 1, 0.
        if (eventProps == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(eventProps.size)
            for (entry in eventProps.entries) {
                dest.writeString(entry.key)
                dest.writeString(entry.value)
            }
        }
        // Set layout: flag, count, then for each element its own 0/1 flag and, when present, the
        // constant's name. For example a set of one constant and null becomes 1, 2, 1, name, 0.
        // Reading back depends on that name matching an AdType constant.
        if (adTypeToPlay == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(adTypeToPlay.size)
            for (adType in adTypeToPlay) {
                if (adType == null) {
                    dest.writeInt(0)
                } else {
                    dest.writeInt(1)
                    dest.writeString(adType.name)
                }
            }
        }
        dest.writeString(rewardedFlowType)
        // Same flag-then-value layout as the other nullable Ints; objects from build() always take
        // the 1 branch here.
        if (sequenceNumber == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(sequenceNumber)
        }
        dest.writeString(moeNotificationId)
        if (showBackButton == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(if (showBackButton) 1 else 0)
        }
        dest.writeString(adProps)
        // audioLanguageId stays null unless setAudioLanguageId got a number, in which case it is
        // written as 1 followed by the value.
        if (audioLanguageId == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(audioLanguageId)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ActionDispatcherBuilder> = object : Parcelable.Creator<ActionDispatcherBuilder> {
            // Reads values back in write order and passes them to the private constructor, which
            // the companion can reach. Each read advances the Parcel's position, so the order of
            // these locals, not their names, decides which value lands in which field.
            override fun createFromParcel(source: Parcel): ActionDispatcherBuilder {
                val appDestinationType = source.readString()
                val entityId = source.readString()
                val entityType = source.readString()
                val redirectUrl = source.readString()
                val chapterId = source.readString()
                val notificationServerId = source.readString()
                // Named src because the Parcel parameter is already called source; a local with
                // that name would hide the Parcel from every later read.
                val src = source.readString()
                val deeplinkedReviewId = source.readString()
                val chartImageUrl = source.readString()
                val charType = source.readString()
                // The cast accepts null; a non-null object of another Serializable type fails here
                // with ClassCastException. The next line reads the presence flag and, when it is
                // 1, rebuilds the model through the creator that parcelableCreator returns for
                // DeeplinkCustomEventModel.
                val topSourceModel = source.readSerializable() as TopSourceModel?
                val deeplinkCustomEventModel = if (source.readInt() == 0) null else parcelableCreator<DeeplinkCustomEventModel>().createFromParcel(source)
                val moduleName = source.readString()
                val libraryFilterTag = source.readString()
                // The first int is the presence flag. The second int is read only when the flag is
                // non-zero, so 1, 0 gives false and a lone 0 gives null.
                val isFromNotificationVal = source.readInt()
                val isFromNotification = if (isFromNotificationVal == 0) null else source.readInt() != 0
                // Reads the flag, then on 1 hands the Parcel to DeeplinkActionModel's own creator,
                // matching its direct writeToParcel call.
                val deeplinkActionModel = if (source.readInt() == 0) null else DeeplinkActionModel.CREATOR.createFromParcel(source)
                val entityPosition = source.readString()
                val algoName = source.readString()
                val moduleId = source.readString()
                val modulePosition = source.readString()
                val bookId = source.readString()
                val replyId = source.readString()
                val ctaSource = source.readString()
                val screenName = source.readString()
                // One int with no flag, matching the unconditional write; any non-zero value reads
                // as true.
                val isFromRewardedInterstial = source.readInt() != 0
                // The map uses nullable types because readString returns String?, then it is cast
                // to Map<String, String>. The cast is unchecked, so no entry is checked at this
                // point.
                @Suppress("UNCHECKED_CAST")
                val eventProps = if (source.readInt() == 0) null else {
                    val size = source.readInt()
                    // LinkedHashMap keeps entries in the order they were written; size only sets
                    // the initial capacity.
                    val map = LinkedHashMap<String?, String?>(size)
                    for (i in 0 until size) {
                        val key = source.readString()
                        val value = source.readString()
                        map[key] = value
                    }
                    map as Map<String, String>
                }
                // Mirrors the set layout above and rebuilds it into a LinkedHashSet, which keeps
                // the written element order.
                val adTypeToPlay = if (source.readInt() == 0) null else {
                    val size = source.readInt()
                    val set = LinkedHashSet<AdType?>(size)
                    for (i in 0 until size) {
                        // valueOf throws IllegalArgumentException when the name matches no AdType
                        // constant, and !! throws when the string read is null. A malformed Parcel
                        // therefore fails here rather than giving a partial set.
                        val adType = if (source.readInt() == 0) null else AdType.valueOf(source.readString()!!)
                        set.add(adType)
                    }
                    set
                }
                val rewardedFlowType = source.readString()
                // The nullable Ints and Booleans from here on use the same flag-then-value reads
                // as their writes.
                val sequenceNumber = if (source.readInt() == 0) null else source.readInt()
                val moeNotificationId = source.readString()
                val showBackButton = if (source.readInt() == 0) null else source.readInt() != 0
                val adProps = source.readString()
                val audioLanguageId = if (source.readInt() == 0) null else source.readInt()
                // Named arguments tie each local to its field, so the constructor's parameter
                // order doesn't have to follow the Parcel order.
                return ActionDispatcherBuilder(
                    appDestinationType = appDestinationType,
                    entityId = entityId,
                    entityType = entityType,
                    redirectUrl = redirectUrl,
                    chapterId = chapterId,
                    notificationServerId = notificationServerId,
                    source = src,
                    deeplinkedReviewId = deeplinkedReviewId,
                    chartImageUrl = chartImageUrl,
                    charType = charType,
                    topSourceModel = topSourceModel,
                    deeplinkCustomEventModel = deeplinkCustomEventModel,
                    moduleName = moduleName,
                    libraryFilterTag = libraryFilterTag,
                    isFromNotification = isFromNotification,
                    deeplinkActionModel = deeplinkActionModel,
                    entityPosition = entityPosition,
                    algoName = algoName,
                    moduleId = moduleId,
                    modulePosition = modulePosition,
                    bookId = bookId,
                    replyId = replyId,
                    ctaSource = ctaSource,
                    screenName = screenName,
                    isFromRewardedInterstial = isFromRewardedInterstial,
                    eventProps = eventProps,
                    adTypeToPlay = adTypeToPlay,
                    rewardedFlowType = rewardedFlowType,
                    sequenceNumber = sequenceNumber,
                    moeNotificationId = moeNotificationId,
                    showBackButton = showBackButton,
                    adProps = adProps,
                    audioLanguageId = audioLanguageId
                )
            }

            // Called when arrays of this type are read from a Parcel; the slots start as null and
            // are filled by createFromParcel.
            override fun newArray(size: Int): Array<ActionDispatcherBuilder?> {
                return arrayOfNulls(size)
            }
        }
    }
}
