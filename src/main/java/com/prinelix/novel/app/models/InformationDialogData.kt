package com.prinelix.novel.app.models

import androidx.compose.runtime.internal.StabilityInferred

import bd.c_2

import com.prinelix.novel.CtaModel

import java.util.ArrayList

/**
 * Every field is nullable, including both CTAs and the points list. messagePoints is a mutable
 * ArrayList.
 */
@StabilityInferred(parameters = 0)
data class InformationDialogData(
    @c_2("title") val title :String?,
    @c_2("message") val message :String?,
    @c_2("message_points") val messagePoints :ArrayList<String>?,
    @c_2("message_2") val message2 :String?,
    @c_2("secondary_cta") val secondaryCta : CtaModel?,
    @c_2("primary_cta") val primaryCta : CtaModel?
)
