package app.request;

/**
 * A flag a request may carry; RequestParams holds at most one.
 */
public final class RequestFlag {
}
