/*
 * Event object carrying a bottom-navigation item id, fixed at construction, and a reload flag that
 * stays false until setReload(true) is called.
 */
package com.prinelix.novel.app.mobile.events;

public class OnBottomNavigationItemSelect {

    private int itemId;
    private boolean reload;

    public OnBottomNavigationItemSelect(int itemId) {
        this.itemId = itemId;
    }

    public int getItemId() {
        return itemId;
    }

    public boolean isReload() {
        return reload;
    }

    public void setReload(boolean reload) {
        this.reload = reload;
    }
}
