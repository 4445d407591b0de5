/*
 * Holds one fixed dark Palette and returns it from current(), so every caller gets the same
 * colours whatever the system theme.
 */
package comic

import androidx.compose.ui.graphics.Color

/**
 * The billboard's colours: a dark panel under light text and a gold call-to-action glow.
 */
object ComicColors {

    class Palette(
        val surfaceDark: Color,
        val surfaceLight: Color,
        val solidBackground: Color,
        val textPrimary: Color,
        val tagBorderFallback: Color,
        val gradientStart: Color,
        val gradientEnd: Color,
        val radialEnd: Color,
        val glowColor: Color,
    )

    /**
     * Values are ARGB: surfaceLight is surfaceDark at alpha 0x33, about 20% opaque, and glowColor
     * is at alpha 0x66, about 40%.
     */
    private val dark = Palette(
        surfaceDark = Color(0xFF101115),
        surfaceLight = Color(0x33101115),
        solidBackground = Color(0xFF1E1E1E),
        textPrimary = Color(0xFFFFFFFF),
        tagBorderFallback = Color(0xFF5F5F62),
        gradientStart = Color(0xFFFFB300),
        gradientEnd = Color(0xFFFF6F00),
        radialEnd = Color(0xFF8A4B00),
        glowColor = Color(0x66FFE082),
    )

    fun current(): Palette = dark
}
