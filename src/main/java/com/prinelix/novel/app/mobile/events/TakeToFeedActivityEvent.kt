/*
 * Data class wrapping a mutable ArrayList of URL strings, stored as given.
 */
package com.prinelix.novel.app.mobile.events

import java.util.ArrayList

data class TakeToFeedActivityEvent(var listOfUrls:ArrayList<String>)
