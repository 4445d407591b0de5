package logging;

public interface Logger2 {

    /**
     * Lets callers check a level before building a message for log.
     */
    boolean isLoggable(int level);

    void log(int level, String tag, String location, String message, Throwable throwable);

    /** The app log under the given tag. */
    static Logger.Tagged forTag(String tag) {
        return Logger.tag(tag);
    }
}
