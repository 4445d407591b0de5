package rtt

/**
 * Starts empty; RttRepository replaces the whole set after each successful sync.
 */
internal class TriggerEventCache {
    // A set to hold the event names.
    var triggerEvents: Set<String> = emptySet()
}
