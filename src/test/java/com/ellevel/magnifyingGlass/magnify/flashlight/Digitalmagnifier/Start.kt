/*
 * Boots the app under Robolectric the way a launcher would. Output goes to stdout. `main` runs the
 * same test through JUnitCore, so it can run as a plain program whose exit code reports the
 * result.
 */
package com.ellevel.magnifyingGlass.magnify.flashlight.Digitalmagnifier

import android.app.Activity
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import org.junit.Test
import org.junit.runner.JUnitCore
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration
import kotlin.system.exitProcess

/**
 * The README's start: Robolectric, as the host, starts the application that the manifest names and
 * then its MAIN/LAUNCHER activity, runs the main looper until the splash shows Get Started, and
 * prints the texts that screen shows.
 */
@RunWith(RobolectricTestRunner::class)
class Start {
    @Test
    fun start() {
        Host.setUp()
        val app = RuntimeEnvironment.getApplication()
        // Resolves the launch activity from the package manager; `!!` fails if the manifest
        // declares no launchable activity.
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        // Loads that class by name; `asSubclass` throws if it is not an Activity.
        val activityClass = Class.forName(launch.component!!.className).asSubclass(Activity::class.java)
        val activity = Robolectric.buildActivity(activityClass, launch).setup().get()
        // Assumes the launched screen has `getStartedBtn`.
        val getStarted = activity.findViewById<View>(R.id.getStartedBtn)
        // Advances the clock in 100 ms steps, with no upper bound, so this loops forever if the
        // button never shows.
        while (getStarted.visibility != View.VISIBLE) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        }
        println("${app.javaClass.simpleName} started ${activity.javaClass.simpleName}; it shows:")
        printTexts(activity.window.decorView)
    }

    private fun printTexts(view: View) {
        // `isShown` is false if this view or any ancestor is not visible, so hidden subtrees print
        // nothing.
        if (!view.isShown) return
        if (view is TextView && view.text.isNotBlank()) println("  ${view.text}")
        if (view is ViewGroup) (0 until view.childCount).forEach { printTexts(view.getChildAt(it)) }
    }

    companion object {
        @JvmStatic
        fun main(args: Array<String>) {
            // Exit code 0 only if every test in the class passed; each failure's trace is printed
            // first.
            val result = JUnitCore.runClasses(Start::class.java)
            result.failures.forEach { println(it.trace) }
            exitProcess(if (result.wasSuccessful()) 0 else 1)
        }
    }
}
