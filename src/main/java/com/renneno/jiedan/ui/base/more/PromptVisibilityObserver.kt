/*
 * Observes a Boolean LiveData and applies each value to a BaseMoreFragment passed as Any, with id
 * choosing the target; any id other than 0 or 1 throws.
 */
package com.renneno.jiedan.ui.base.more

import android.view.View
import android.widget.LinearLayout

import androidx.lifecycle.Observer

import com.renneno.jiedan.R

class PromptVisibilityObserver<T>(private val id: Int, private val fragment: Any) : Observer<T> {
    override fun onChanged(it: T?) {
        when (id) {
            0 -> (fragment as BaseMoreFragment<*>).adapter.loadEnd = it as Boolean
            // requireView throws when the fragment has no view, so values must only arrive while
            // the view exists.
            1 -> (fragment as BaseMoreFragment<*>).requireView().findViewById<LinearLayout>(R.id.prompt_layout).apply {
                visibility = when (it as Boolean) {
                    true -> View.VISIBLE
                    false -> View.GONE
                }
            }
            else -> throw NullPointerException()
        }
    }
}
