/*
 * Has no fields and is not a data class, so equality is by identity and only the type carries
 * meaning.
 */
package com.prinelix.novel.app.mobile.events

class ReloadUserFragmentEvent
