/*
 * Declares four logging levels, each taking a message plus formatting arguments.
 */
package talterio.log;

/**
 * interface for logging.
 */
public interface Logger2 {
    void d(String message, Object... args);
    void w(String message, Object... args);
    void i(String message, Object... args);
    void e(String message, Object... args);
}
