package com.prinelix.novel.app.shared;

import dagger.internal.Factory;

/**
 * The factory is a single instance, but get() builds a new ImagePrefetcher on every call.
 */
public final class ItemHolderFactory implements Factory<ImagePrefetcher> {

    // Static instance (Singleton)
    private static final ItemHolderFactory instance = new ItemHolderFactory();

    // Public static method to access the instance
    public static ItemHolderFactory getInstance() {
        return instance;
    }

    public static ImagePrefetcher createItemHolder() {
        return new ImagePrefetcher();
    }

    @Override
    public ImagePrefetcher get() {
        return createItemHolder();
    }
}
