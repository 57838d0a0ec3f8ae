package com.renneno.jiedan

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import com.renneno.jiedan.ui.login.LoginActivity
import org.junit.Test
import org.robolectric.Shadows.shadowOf

/**
 * The start command (README): starts the backend stand-in, then App and the launcher activity
 * under Robolectric, follows where the launcher sends a fresh install and prints what that screen
 * shows. Not a test: surefire runs it only when named with -Dtest=StartApp.
 */
class StartApp : AppTestBase() {

    @Test
    fun start() {
        println("Backend stand-in: ${server.baseUrl}")
        val launcher = launch(LoginActivity::class.java)
        var screen: Activity = launcher
        waitFor("the first screen", 3_000) { shadowOf(launcher).peekNextStartedActivity() != null || !launcher.isFinishing }
        shadowOf(launcher).nextStartedActivity?.let {
            @Suppress("UNCHECKED_CAST")
            screen = launch(Class.forName(it.component!!.className) as Class<Activity>, it)
        }
        waitFor("the screen to settle", 3_000) { true }
        println("Screen: ${screen.javaClass.simpleName}")
        printTexts(screen.window.decorView, "  ")
        (screen as? FragmentActivity)?.supportFragmentManager?.fragments?.filterIsInstance<DialogFragment>()?.forEach {
            println("Dialog: ${it.javaClass.simpleName}")
            it.dialog?.window?.decorView?.let { root -> printTexts(root, "  ") }
        }
    }

    private fun printTexts(view: View, indent: String) {
        if (!view.isShown) return
        if (view is TextView && view.text.isNotBlank()) {
            val hint = view.hint?.let { " (hint: $it)" } ?: ""
            println("$indent[${view.javaClass.simpleName}] ${view.text}$hint")
        } else if (view is TextView && view.hint != null) {
            println("$indent[${view.javaClass.simpleName}] (hint: ${view.hint})")
        }
        if (view is ViewGroup) for (i in 0 until view.childCount) printTexts(view.getChildAt(i), indent)
    }
}
