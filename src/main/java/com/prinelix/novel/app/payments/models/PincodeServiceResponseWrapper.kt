package com.prinelix.novel.app.payments.models

import bd.c_2

/**
 * The list is nullable, so callers must handle both null and an empty list.
 */
data class PincodeServiceResponseWrapper(
    @field:c_2("PostOffice") val listOfPostOffice: List<PincodeServicePostOfficeModel>?,
)
