/*
 * Inflates fragment_loading_dialog and, once the view exists, copies the loadingMsg argument into
 * loadingMessageView. The missing title bar comes from BaseDialogFragment.
 */
package com.renneno.jiedan.ui.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.renneno.jiedan.R
import com.renneno.jiedan.ui.base.BaseDialogFragment

/**
 * A progress dialog showing the "loadingMsg" argument; it stays until dismissed.
 */
class LoadingDialogFragment : BaseDialogFragment() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This stops the back key and taps outside the dialog from closing it.
        isCancelable = false
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? = inflater.inflate(R.layout.fragment_loading_dialog, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // With no arguments or no loadingMsg key, the text is set to null and the view shows
        // nothing.
        view.findViewById<TextView>(R.id.loadingMessageView).text = arguments?.getString("loadingMsg")
    }
}
