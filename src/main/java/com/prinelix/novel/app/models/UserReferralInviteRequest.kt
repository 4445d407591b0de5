package com.prinelix.novel.app.models

/**
 * The body of the referral visit post.
 */
class UserReferralInviteRequest
