package com.prinelix.novel.app.models

import json.JsonKey

/**
 * Read from "result"; null when that key is absent.
 */
data class AdPackageModel(@JsonKey("result") val map: Map<Long, MutableList<AdModel>>?)
