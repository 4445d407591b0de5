/*
 * Hands out one eagerly built shared provider whose get makes a new InjectableDependency on every
 * call.
 */
package app.bottomsheet;

import oq.c_2;

public final class LogLevelsProvider implements c_2 {
    private static final LogLevelsProvider instance;

    public static LogLevelsProvider getInstance() {
        return instance;
    }

    public static InjectableDependency createLogLevels() {
        return new InjectableDependency();
    }

    @Override
    public InjectableDependency get() {
        // Nothing is cached here, so every get returns a separate new object.
        return createLogLevels();
    }

    static {
        instance = new LogLevelsProvider();
    }
}
