package com.prinelix.novel.app.models

import bd.c_2

/**
 * id is nullable and mutable but has no default, so callers must still supply it.
 */
data class DeviceInstallData(
    @c_2("id")
    var id: String?
)
