/*
 * Shows the latest app version's details in a dialog and lets the user start its download, close
 * the dialog or ignore the update. The version arrives as a parcelable argument and is bound to
 * the layout together with the click handlers. Tapping update sends the version's url through the
 * storage permission check in the dispatcher file. That check either opens the download dialog at
 * once or requests the permission, and the result comes back through onRequestPermissionsResult.
 * Opening the download dialog dismisses this one first.
 */
package com.renneno.jiedan.ui.update

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.databinding.DataBindingUtil

import com.renneno.jiedan.R
import com.renneno.jiedan.data.model.ApkLastVersion
import com.renneno.jiedan.databinding.UpdateInfoDialogFragmentBinding
import com.renneno.jiedan.ui.base.BaseDialogFragment

class UpdateInfoDialogFragment : BaseDialogFragment() {
    interface MyHandlers {
        fun onUpdateClick(view: View)

        fun onCloseClick(view: View)

        fun onIgnoreClick(view: View)
    }

    private var mLastVersion: ApkLastVersion? = null
    private lateinit var binding: UpdateInfoDialogFragmentBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            // Stays null when the argument is missing; the layout then gets a null item and the
            // update click does nothing.
            mLastVersion = it.getParcelable("updateAppInfo")
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        binding = DataBindingUtil.inflate(
            inflater, R.layout.fragment_update_info_dialog,
            container, false
        )
        return binding.root
    }


    /**
     * Reached directly when the permission is already held, or later through the pending request's
     * grant(); the url travels to DownloadApkDialogFragment under the "apkUrl" key.
     */
    fun showDownloadApkDialog(apkUrl: String) {
        dismiss()
        val downloadApkDialogFragment = DownloadApkDialogFragment().apply {
            arguments = Bundle().apply {
                putString("apkUrl", apkUrl)
            }
        }
        // Uses the manager this dialog is attached to, with no tag.
        downloadApkDialogFragment.show(fragmentManager!!, null)
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>, grantResults: IntArray
    ) {
        // Forwards only the request code and grant results, which picks the two-argument extension
        // in the dispatcher file rather than recursing into this override.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // NOTE: delegate the permission handling to the dispatcher function
        onRequestPermissionsResult(requestCode, grantResults)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs after onCreateView has assigned binding; myHandlers is already built because
        // property initializers run at construction.
        binding.item = mLastVersion
        binding.handlers = myHandlers
    }

    val myHandlers = object : MyHandlers {
        override fun onUpdateClick(view: View) {
            // download apk
            val apkUrl = mLastVersion?.url
            // A null url or one of only spaces is skipped, so no permission request or download
            // starts; otherwise apkUrl is smart-cast to String.
            if (!apkUrl.isNullOrBlank()) {
                showDownloadApkDialogWithPermissionCheck(apkUrl)
            }
        }

        override fun onCloseClick(view: View) {
            dismiss()
        }

        // Ignoring only dismisses, the same as close; nothing about the skipped version is stored.
        override fun onIgnoreClick(view: View) {
            dismiss()
        }

    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

}
