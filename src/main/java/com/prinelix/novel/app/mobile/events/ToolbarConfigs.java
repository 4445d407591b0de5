/*
 * Holds toolbar settings: a title, back and visibility flags, a special-button flag and an int
 * naming which button. All are set in the constructor and have no setters.
 */
package com.prinelix.novel.app.mobile.events;

import androidx.annotation.NonNull;

public class ToolbarConfigs {

    private String title;
    private boolean showBack;
    private boolean visible;
    private boolean hasSpecialButton;
    private int whichButton;

    public ToolbarConfigs(String title, boolean showBack, boolean visible, boolean hasSpecialButton, int whichButton){
        this.title = title;
        this.showBack = showBack;
        this.visible = visible;
        this.hasSpecialButton = hasSpecialButton;
        this.whichButton = whichButton;
    }

    public String getTitle() {
        return title;
    }

    public int getWhichButton() {
        return whichButton;
    }

    public boolean isHasSpecialButton() {
        return hasSpecialButton;
    }

    public boolean isShowBack() {
        return showBack;
    }

    public boolean isVisible() {
        return visible;
    }

    @NonNull
    @Override
    public String toString() {
        // For example, ("Home", true, true, false, 0) gives "title= Home  showback= true
        // visibile= true  hasSpecialButton= false  whichButton= 0".
        return "title= " + title + "  showback= " +
                showBack + "  visibile= " + visible +
                "  hasSpecialButton= " + hasSpecialButton +
                "  whichButton= " + whichButton;
    }
}
