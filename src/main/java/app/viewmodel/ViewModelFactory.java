/*
 * Creates view models from a map of class to Provider. create uses an exact key when there is one,
 * and otherwise the first key that is the requested class or a subtype of it.
 */
package app.viewmodel;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import javax.inject.Provider;

import java.util.Map;

public class ViewModelFactory extends ViewModelProvider.NewInstanceFactory {

    private final Map<Class<? extends ViewModel>, Provider> factories;

    public ViewModelFactory(Map<Class<? extends ViewModel>, Provider> factories) {
        this.factories = factories;
    }

    @Override
    public ViewModel create(Class modelClass) {
        Provider provider = factories.get(modelClass);

        // fall back to a registered subclass of the requested class
        if (provider == null) {
            for (Map.Entry<Class<? extends ViewModel>, Provider> entry : factories.entrySet()) {
                // With several matching subtypes, the map's iteration order decides which one
                // wins.
                if (modelClass.isAssignableFrom(entry.getKey())) {
                    provider = entry.getValue();
                    break;
                }
            }
        }

        if (provider == null) {
            // Requesting a class with no matching key fails here instead of returning null.
            throw new IllegalArgumentException("unknown model class " + modelClass);
        }
        try {
            // Any exception from the provider, checked or not, is wrapped in a RuntimeException.
            return (ViewModel) provider.get();
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

}
