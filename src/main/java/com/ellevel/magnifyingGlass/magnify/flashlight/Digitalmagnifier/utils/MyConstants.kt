package com.ellevel.magnifyingGlass.magnify.flashlight.Digitalmagnifier.utils

/**
 * The 30-second gate between interstitials: true once 30 s have passed since the last ad closed
 * (startAdTimer sets it), false right after an ad closes.
 */
object MyConstants {
    private var thirtySecondsPassed = false

    fun is30Sec() = thirtySecondsPassed

    fun set30Sec(passed: Boolean) {
        thirtySecondsPassed = passed
    }
}
