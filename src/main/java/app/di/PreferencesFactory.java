/*
 * Exposes AppModule.provideApsAdSupport as a Factory with no provider inputs; get() and
 * provideInstance both go through providePreferences, which checks the result for null.
 */
package app.di;

import app.ads.aps.ApsAdSupport;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Supplies ApsAdSupport. AppModule.provideApsAdSupport takes no inputs and returns a new
 * ApsAdLoader on every get().
 */
public final class PreferencesFactory implements Factory<ApsAdSupport> {
private final AppModule module;

  public PreferencesFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public ApsAdSupport get() {
    return providePreferences(module);
  }

  public static PreferencesFactory create(AppModule module) {
    return new PreferencesFactory(module);
  }

  public static ApsAdSupport provideInstance(AppModule module) {
    return providePreferences(module);
  }

  public static ApsAdSupport providePreferences(AppModule instance) {
    // AppModule.provideApsAdSupport returns a new ApsAdLoader, which is never null, so this check
    // only matters if a subclass of AppModule overrides that method.
    return Preconditions.checkNotNull(instance.provideApsAdSupport(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
