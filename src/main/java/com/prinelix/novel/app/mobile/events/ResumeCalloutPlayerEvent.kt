/*
 * Wraps one mutable Boolean resume; two instances with equal flags compare equal.
 */
package com.prinelix.novel.app.mobile.events

data class ResumeCalloutPlayerEvent(var resume: Boolean)
