package com.prinelix.novel.app.models

import java.io.Serializable

/**
 * The quote handed to the quote share screen.
 */
class QuoteShareModel : Serializable
