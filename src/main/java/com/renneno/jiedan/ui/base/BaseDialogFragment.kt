/*
 * Dialog base whose onCreate sets STYLE_NO_TITLE with the default theme (0), so subclass dialogs
 * have no title bar.
 */
package com.renneno.jiedan.ui.base

import android.os.Bundle
import androidx.appcompat.app.AppCompatDialogFragment

open class BaseDialogFragment : AppCompatDialogFragment() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, 0)
    }
}
