/*
 * Builds a portrait screen with a toolbar, a title text view and a container. During onCreate the
 * subclass's own content is inserted into that container. Subclasses supply the title text and the
 * content view through the two abstract hooks.
 */
package com.renneno.jiedan.ui.base

import android.os.Bundle
import android.view.View
import android.view.ViewGroup

import com.renneno.jiedan.R

import kotlinx.android.synthetic.main.activity_base_title.*

abstract class BaseTitleActivity : BasePortraitActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_base_title)

        setSupportActionBar(baseTitleToolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowTitleEnabled(false)

        baseTitleView.text = setupTitle()

        baseMainLayout.addView(setupMainLayout(baseMainLayout))
    }

    // Redirects setTitle to the custom title view, because the action bar's own title is turned
    // off.
    override fun setTitle(title: CharSequence?) {
        baseTitleView.text = title
    }

    abstract fun setupTitle(): String

    abstract fun setupMainLayout(parent: ViewGroup): View
}
