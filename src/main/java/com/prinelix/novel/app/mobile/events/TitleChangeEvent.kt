package com.prinelix.novel.app.mobile.events

/**
* An event to be posted to change the title
 * @param title text to be displayed as the title
*/
class TitleChangeEvent(val title: String)
