package app.chapter;

/**
 * A row of auto_play; the app only marks these rows played, so no member is read.
 */
public class AutoPlayEntity {
}
