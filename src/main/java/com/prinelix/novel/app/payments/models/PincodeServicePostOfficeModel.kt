package com.prinelix.novel.app.payments.models

import bd.c_2

/**
 * Block and State keep capitals, unlike the lowercase names elsewhere; keep them exactly.
 */
data class PincodeServicePostOfficeModel(
    @field:c_2("Block") val block: String,
    @field:c_2("State") val state: String,
)
