package app.onboarding.ui

/**
 * How an existing account signs in: the sheet for an address that is already registered offers
 * that way back in.
 */
enum class LoginType {
    EMAIL,
    GOOGLE
}
