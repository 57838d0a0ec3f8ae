/*
 * Holds a deferred download request: the url plus a weak reference to the fragment, so the stored
 * request does not keep the fragment alive. grant opens the download dialog, proceed asks for the
 * permission again, and cancel does nothing.
 */
package com.renneno.jiedan.ui.update

import java.lang.ref.WeakReference

import permissions.dispatcher.GrantableRequest

// ktlint-disable max-line-length
class UpdateInfoDialogFragmentShowDownloadApkDialogPermissionRequest(target: UpdateInfoDialogFragment, private val apkUrl: String) : GrantableRequest {
    private val weakTarget: WeakReference<UpdateInfoDialogFragment> = WeakReference(target)

    override fun grant() {
        // If the fragment has been collected, the grant is silently dropped.
        val target = weakTarget.get() ?: return
        target.showDownloadApkDialog(apkUrl)
    }

    override fun proceed() {
        val target = weakTarget.get() ?: return
        target.requestPermissions(PERMISSION_SHOWDOWNLOADAPKDIALOG, REQUEST_SHOWDOWNLOADAPKDIALOG)
    }

    override fun cancel() {
    }
}
