/*
 * Two-value mode switch with DEFAULT and APP as its only constants.
 */
package app.mode;

public enum AppMode {
    DEFAULT,
    APP
}
