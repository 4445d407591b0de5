package com.prinelix.novel.app.common.base;

public interface ViewTypeItem {
    int getViewType();
}
