package com.prinelix.novel.app.wallet.model

import java.io.Serializable

/**
 * A profile offered as a gift recipient.
 */
class ProfileDetails : Serializable
