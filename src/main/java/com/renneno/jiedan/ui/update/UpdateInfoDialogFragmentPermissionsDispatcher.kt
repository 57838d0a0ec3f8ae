/*
 * Gates showDownloadApkDialog behind the WRITE_EXTERNAL_STORAGE permission. If the permission is
 * held, the dialog opens at once. If not, a pending request holding the url is stored in one
 * top-level slot and the permission is requested with code 0. The fragment's result callback
 * routes back here to grant or drop it.
 */
package com.renneno.jiedan.ui.update

import permissions.dispatcher.GrantableRequest
import permissions.dispatcher.PermissionUtils

internal val PERMISSION_SHOWDOWNLOADAPKDIALOG = arrayOf("android.permission.WRITE_EXTERNAL_STORAGE")

internal const val REQUEST_SHOWDOWNLOADAPKDIALOG = 0

// ktlint-disable max-line-length
private var PENDING_SHOWDOWNLOADAPKDIALOG: GrantableRequest? = null

fun UpdateInfoDialogFragment.showDownloadApkDialogWithPermissionCheck(apkUrl: String) {
    if (PermissionUtils.hasSelfPermissions(this.requireActivity(), *PERMISSION_SHOWDOWNLOADAPKDIALOG)) {
        this.showDownloadApkDialog(apkUrl)
    } else {
        // The slot holds one request, so a second request made before the result replaces the
        // first.
        PENDING_SHOWDOWNLOADAPKDIALOG = UpdateInfoDialogFragmentShowDownloadApkDialogPermissionRequest(this, apkUrl)
        this.requestPermissions(PERMISSION_SHOWDOWNLOADAPKDIALOG, REQUEST_SHOWDOWNLOADAPKDIALOG)
    }
}

fun UpdateInfoDialogFragment.onRequestPermissionsResult(requestCode: Int, grantResults: IntArray) {
    // Other request codes fall through untouched.
    when (requestCode) {
        REQUEST_SHOWDOWNLOADAPKDIALOG -> {
            // The pending dialog opens only when the grant results report the permission as
            // granted.
            if (PermissionUtils.verifyPermissions(*grantResults)) {
                PENDING_SHOWDOWNLOADAPKDIALOG?.grant()
            }
            // Cleared whether granted or denied, so after a denial the user must tap update again.
            PENDING_SHOWDOWNLOADAPKDIALOG = null
        }
    }
}
