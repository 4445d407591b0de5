package com.prinelix.novel.app.models

import bd.c_2

/**
 * Carries only an Int status, with no message, unlike ReportStatus.
 */
data class ReferralValidationModel(
    @field:c_2("status")
    var status: Int
)
