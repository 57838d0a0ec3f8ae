/*
 * A dialog downloads an APK from the "apkUrl" argument, shows the progress, and then starts the
 * system installer. onViewCreated starts a DownloadTask that writes the response body to the file
 * on a background thread. The task reports the percentage and the result on the main thread
 * through OnTaskListener. After a successful download, startInstallApk opens the installer. On
 * Android O and newer without install permission, it opens the unknown-sources settings screen
 * with request code 1 instead, and onActivityResult tries the install again from there.
 */
package com.renneno.jiedan.ui.update

import android.content.Intent
import android.net.Uri
import android.os.AsyncTask
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ProgressBar
import android.widget.Toast

import androidx.core.content.FileProvider

import com.renneno.jiedan.R
import com.renneno.jiedan.ui.base.BaseDialogFragment

import java.io.File
import java.io.FileOutputStream

import okhttp3.OkHttpClient
import okhttp3.Request

class DownloadApkDialogFragment : BaseDialogFragment() {
    private lateinit var downloadProgressBar: ProgressBar
    private lateinit var cancelButton: Button
    /**
     * Kept so the cancel button can stop a running download.
     */
    private var task: AsyncTask<String, Int, Boolean>? = null
    private var apkFile: File? = null
    private var apkUrl: String? = null


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // 1 is the request code used when startInstallApk opens the settings screen.
        if (requestCode == 1) {
            // the settings screen answers RESULT_CANCELED even when the permission was given
            if (context?.packageManager?.canRequestPackageInstalls() == true) {
                startInstallApk()
            } else {
                Toast.makeText(context, "没有取得安装权限,不能进行安装操作", Toast.LENGTH_LONG).show()
            }
            // Dismisses whether the install was started or refused.
            dismiss()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The task writes this file and the installer is given the same file.
        this.apkFile = File("${context?.getExternalFilesDir(null)?.absolutePath}/apk","JieDan.apk")
        arguments?.let {
            apkUrl = it.getString("apkUrl")
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_download_apk_dialog, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        downloadProgressBar = view.findViewById(R.id.downloadProgressBar)
        cancelButton = view.findViewById(R.id.cancelButton)

        // Matches the 0–100 percentages the task publishes.
        downloadProgressBar.max = 100

        cancelButton.setOnClickListener {
            // cancel(true) interrupts the background thread, and AsyncTask then skips
            // onPostExecute, so neither onFail nor onStartInstall runs.
            task?.cancel(true)
            dismiss()
        }

        // Without a URL nothing is downloaded and the dialog only shows an empty bar.
        if (!apkUrl.isNullOrBlank()) {
            // The path is passed as params[0] and the URL as params[1], which is the order
            // doInBackground reads them in.
            task = DownloadTask(object : DownloadTask.OnTaskListener {
                override fun onFail() {
                    Toast.makeText(context, "下载更新错误", Toast.LENGTH_LONG).show()
                    dismiss()
                }

                override fun onProgressUpdate(value: Int) {
                    downloadProgressBar.progress = value
                }

                override fun onStartInstall() {
                    startInstallApk()
                }
            }).execute(apkFile?.absolutePath, apkUrl)
        }
    }

    private fun startInstallApk() {
        val context = context ?: return

        val intent = Intent(Intent.ACTION_VIEW)// 开启安装界面
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N) {
            // Lets the installer read the content Uri that FileProvider hands out.
            intent.flags = Intent.FLAG_GRANT_READ_URI_PERMISSION
            // 获取下载到的文件的Uri
            val uriForFile = FileProvider.getUriForFile(context, "${context.packageName}.fileprovider", apkFile!!)
            intent.setDataAndType(
                uriForFile,
                "application/vnd.android.package-archive"
            )
            // Returns without dismissing, so the fragment is still there to receive
            // onActivityResult.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                val hasInstallPermission = context.packageManager.canRequestPackageInstalls()
                if (!hasInstallPermission) {
                    Toast.makeText(context, "请开启安装权限", Toast.LENGTH_LONG).show()
                    startActivityForResult(
                        Intent(
                            Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES,
                            Uri.parse("package:" + this.context?.packageName)
                        ), 1
                    )
                    return
                }
            }
        } else {
            intent.setDataAndType(
                Uri.fromFile(apkFile),
                "application/vnd.android.package-archive"
            )
            // Before N the file Uri is passed directly, with FLAG_ACTIVITY_NEW_TASK instead of a
            // read grant.
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        }
        // 检查是否有效
        val resolveInfo = context.packageManager.queryIntentActivities(intent, 0)

        // If no activity can handle the intent, nothing is started but the dialog still dismisses.
        if (resolveInfo.size > 0) {
            context.startActivity(intent)
        }

        dismiss()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    class DownloadTask(private val listener: OnTaskListener) : AsyncTask<String, Int, Boolean>() {
        override fun doInBackground(vararg params: String?): Boolean {
            try {
                val file = File(params[0]!!)
                // mkdirs creates the apk directory and also a directory at the file path itself.
                // The delete below removes that leaf, or an old apk, so that createNewFile can
                // make an empty file.
                file.mkdirs()
                if (file.exists()) {
                    file.delete()
                }
                file.createNewFile()

                // 2. 响应体写文件
                val fos = FileOutputStream(file)

                val request = Request.Builder().url(params[1]!!).build()
                val call = OkHttpClient().newCall(request)
                val response = call.execute()
                val inputStream = response?.body?.byteStream()
                val totalSize = response?.body?.contentLength()


                // For any status other than 200, nothing is written, so the file stays empty and
                // the result is false.
                if (response.code == 200 && inputStream != null && totalSize != null) {
                    var downloadSize = 0f
                    val buffer = ByteArray(1024)
                    var readSize = 0

                    // The lambda stores the read count and returns it, so the loop ends when read
                    // returns -1 at the end of the stream.
                    while ({ readSize = inputStream.read(buffer);readSize }() != -1) {
                        // downloadSize is a Float so the percentage keeps its fraction. For
                        // example, 512000 of 1024000 bytes gives 0.5 * 100 = 50.
                        downloadSize += readSize
                        // 向文件中写出
                        fos.write(buffer, 0, readSize)
                        // 发布进度
                        publishProgress((downloadSize / totalSize * 100).toInt())
                    }

                }
                inputStream?.close()

                fos.close()


                // Success requires status 200 and a file that is not empty.
                return response.code == 200 && file.length() > 0
            } catch (e: Exception) {
                // Any exception, from the network or from file IO, is logged and treated as a
                // failure.
                Log.e("download", "" + e)
                return false
            }
        }

        /**
         * Runs on the main thread, so the listener may touch views and show toasts.
         */
        override fun onPostExecute(result: Boolean) {
            super.onPostExecute(result)
            if (result) {
                listener.onStartInstall()
            } else {
                listener.onFail()
            }
        }

        override fun onProgressUpdate(vararg values: Int?) {
            super.onProgressUpdate(*values)
            // Only the first value is used, because doInBackground publishes one percentage at a
            // time.
            values[0]?.let {
                listener.onProgressUpdate(it)
            }
        }

        interface OnTaskListener {
            fun onProgressUpdate(value: Int)
            fun onFail()
            fun onStartInstall()
        }
    }
}
