/*
 * Carries optional text, which stays null unless the one-argument constructor supplies it.
 */
package com.prinelix.novel.app.mobile.events

class ShowLoaderEvent {

    var text: String? = null

    constructor()

    constructor(text: String?) {
        this.text = text
    }

}
