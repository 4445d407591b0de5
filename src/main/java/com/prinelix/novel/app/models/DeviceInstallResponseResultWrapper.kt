package com.prinelix.novel.app.models

import bd.c_2

/**
 * deviceInstallData is nullable, so a result without install data still parses.
 */
data class DeviceInstallResponseResultWrapper(
    @c_2("result")
    val deviceInstallData: DeviceInstallData?
)
