/*
 * Holds title, messages and primary and secondary calls to action for a dialog, read by Gson;
 * every field is nullable, so missing keys leave nulls.
 */
package com.prinelix.novel.app.models

import androidx.compose.runtime.internal.StabilityInferred

import com.google.gson.annotations.SerializedName

import com.prinelix.novel.CtaModel

import java.util.ArrayList

/**
 * messagePoints is a mutable ArrayList, so holders of this object can change its points in place.
 */
@StabilityInferred(parameters = 0)
data class InformationDialogData(
    @SerializedName("title") val title :String?,
    @SerializedName("message") val message :String?,
    @SerializedName("message_points") val messagePoints :ArrayList<String>?,
    @SerializedName("message_2") val message2 :String?,
    @SerializedName("secondary_cta") val secondaryCta : CtaModel?,
    @SerializedName("primary_cta") val primaryCta : CtaModel?
)
