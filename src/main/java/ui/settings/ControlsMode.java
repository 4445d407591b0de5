/*
 * Three-state controls setting; PlayerConfig2 returns Off when none is set.
 */
package ui.settings;

public enum ControlsMode {
    On,
    Off,
    Auto
}
