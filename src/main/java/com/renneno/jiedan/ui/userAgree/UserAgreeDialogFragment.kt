/*
 * Shows the bundled user agreement and privacy policy page in a full-screen WebView dialog that
 * back presses and outside taps cannot dismiss. The only way out is the view model's
 * closeUserAgree value: true dismisses the dialog, while false finishes the host activity. The
 * "show_close" argument is passed through to the layout binding.
 */
package com.renneno.jiedan.ui.userAgree

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView

import androidx.appcompat.app.AppCompatDialogFragment
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer

import com.renneno.jiedan.R
import com.renneno.jiedan.databinding.UserAgreeDialogFragmentBinding

class UserAgreeDialogFragment : AppCompatDialogFragment() {
    private val viewModel: UserAgreeViewModel by viewModels()
    lateinit var binding: UserAgreeDialogFragmentBinding
    /**
     * Defaults to false when no arguments are given.
     */
    var showClose: Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, 0)
        // Closing therefore depends entirely on closeUserAgree being set.
        isCancelable = false
        arguments?.let {
            showClose = it.getBoolean("show_close")
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        binding = DataBindingUtil.inflate<UserAgreeDialogFragmentBinding>(
            inflater, R.layout.fragment_user_agree_dialog, container,
            false
        ).apply {
            // Needed for the layout to observe the view model's LiveData.
            lifecycleOwner = this@UserAgreeDialogFragment
            this.viewModel = this@UserAgreeDialogFragment.viewModel
            // Inside apply the bare name is the binding's variable, so the fragment's field must
            // be qualified.
            showClose = this@UserAgreeDialogFragment.showClose
        }
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onStart() {
        super.onStart()
        // Done in onStart, when the dialog window exists; it widens the dialog to fill the screen.
        dialog?.window?.setLayout(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val userAgreeWebView = requireView().findViewById<WebView>(R.id.userAgreeWebView)
        userAgreeWebView.loadUrl("file:///android_asset/user_agreement_and_privacy_policy.html")
        viewModel.closeUserAgree.observe(this, Observer {
            // A null value is ignored, and the observer does not fire until a value is set.
            if (it == null) return@Observer
            if (it) {
                // close dialog
                dismiss()
            } else {
                // close activity and exit app
                requireActivity().finish()
            }
        })
    }
}
