/*
 * Stateless class with no members, so only its type carries meaning.
 */
package com.prinelix.novel.app.mobile.events

class WebViewFinishedEvent
