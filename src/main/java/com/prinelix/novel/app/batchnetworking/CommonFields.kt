package com.prinelix.novel.app.batchnetworking

import androidx.annotation.Keep
import bd.c_2

/**
 * Only Builder.build can create an instance. Fields are copied from the builder once, so later
 * setter calls leave built objects unchanged.
 */
@Keep
class CommonFields private constructor(builder: Builder) {
    @c_2("device_id")
    private val deviceId: String?

    @c_2("phone")
    private val phone: String?

    @c_2("manufacturer")
    private val manufacturer: String?

    @c_2("network_type")
    private val networkType: String?

    @c_2("density")
    private val density: String?

    @c_2("app_version_code")
    private val appVersionCode: String?

    init {
        deviceId = builder.getDeviceId()
        phone = builder.getPhone()
        manufacturer = builder.getManufacturer()
        networkType = builder.getNetworkType()
        density = builder.getDensity()
        appVersionCode = builder.getAppVersionCode()
    }

    /**
     * deviceId and phone are fixed when the builder is made, though either may be null. The other
     * four stay null unless set.
     */
    class Builder (
        private val deviceId: String?,
        private val phone: String?
    ) {
        private var manufacturer: String? = null
        private var networkType: String? = null
        private var density: String? = null
        private var appVersionCode: String? = null

        /**
         * Each setter returns this builder, so calls can be chained before build.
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
         * Each call makes a new instance from the builder's current values.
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
