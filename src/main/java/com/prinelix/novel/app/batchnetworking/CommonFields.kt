/*
 * Builds an immutable set of device and app fields for a batched request: callers create a Builder
 * with device id and phone, chain optional setters, then build() copies every value once into
 * private Gson-serialized fields.
 */
package com.prinelix.novel.app.batchnetworking

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
class CommonFields private constructor(builder: Builder) {
    /**
     * The fields are private with no getters; Gson reads them by reflection when serializing.
     */
    @SerializedName("device_id")
    private val deviceId: String?

    @SerializedName("phone")
    private val phone: String?

    @SerializedName("manufacturer")
    private val manufacturer: String?

    @SerializedName("network_type")
    private val networkType: String?

    @SerializedName("density")
    private val density: String?

    @SerializedName("app_version_code")
    private val appVersionCode: String?

    init {
        // Values are copied when build() runs, so later setter calls on the same Builder do not
        // change this instance.
        deviceId = builder.getDeviceId()
        phone = builder.getPhone()
        manufacturer = builder.getManufacturer()
        networkType = builder.getNetworkType()
        density = builder.getDensity()
        appVersionCode = builder.getAppVersionCode()
    }

    class Builder (
        private val deviceId: String?,
        private val phone: String?
    ) {
        /**
         * These stay null unless their setters are called; Gson omits null fields unless it is
         * configured to serialize nulls.
         */
        private var manufacturer: String? = null
        private var networkType: String? = null
        private var density: String? = null
        private var appVersionCode: String? = null

        /**
         * Each setter returns the same Builder, which allows chained calls before build().
         */
        fun setManufacturer(manufacturer: String?): Builder {
            this.manufacturer = manufacturer
            return this
        }

        fun setNetworkType(networkType: String?): Builder {
            this.networkType = networkType
            return this
        }

        fun setDensity(density: String?): Builder {
            this.density = density
            return this
        }

        fun setAppVersionCode(appVersionCode: String?): Builder {
            this.appVersionCode = appVersionCode
            return this
        }

        /**
         * Can be called repeatedly; each call yields a separate snapshot.
         */
        fun build(): CommonFields {
            return CommonFields(this)
        }

        fun getDeviceId(): String? {
            return deviceId
        }

        fun getPhone(): String? {
            return phone
        }

        fun getManufacturer(): String? {
            return manufacturer
        }

        fun getNetworkType(): String? {
            return networkType
        }

        fun getDensity(): String? {
            return density
        }

        fun getAppVersionCode(): String? {
            return appVersionCode
        }
    }
}
