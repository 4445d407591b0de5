package com.prinelix.novel.app.models

import java.io.Serializable

/**
 * The full-screen promo handed from the splash to the next screen.
 */
class FullScreenPromoEntity : Serializable
