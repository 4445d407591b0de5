// Stand-in for the BytePlus VOD scene kit (not served here): an item of a feed, with the view type it shows as.
package com.byteplus.vod.scenekit.data.model;

public interface ViewItem {
    int itemType();
}
