/*
 * Three message style constants, TOAST, SNACKBAR and CUSTOM_SNACKBAR, with no fields.
 */
package app.feedback;

public enum MessageStyle {
    TOAST,
    SNACKBAR,
    CUSTOM_SNACKBAR
}
