/*
 * Wraps the "result" map of Long keys to mutable AdModel lists; the map is null when absent.
 */
package com.prinelix.novel.app.models

import com.google.gson.annotations.SerializedName

data class AdPackageModel(@SerializedName("result") val map: Map<Long, MutableList<AdModel>>?)
