/*
 * Loads network images for ImageViews on two background threads and posts each bitmap back to the
 * main thread. The requested map remembers the last URL asked for each view, so a slow earlier
 * load cannot overwrite a newer image.
 */
package com.renneno.jiedan.binding

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Handler
import android.os.Looper
import android.webkit.URLUtil
import android.widget.ImageView
import androidx.databinding.BindingAdapter
import java.io.IOException
import java.net.URL
import java.util.WeakHashMap
import java.util.concurrent.Executors

object ImageViewBindingAdapter {
    private val loader = Executors.newFixedThreadPool(2)
    private val mainHandler = Handler(Looper.getMainLooper())

    // 每个 ImageView 最后请求的地址, 迟到的旧图片不再显示 (只在主线程读写)
    private val requested = WeakHashMap<ImageView, String>()

    /**
     * 在后台线程加载 http(s) 图片, 空地址或加载失败时不显示图片
     */
    @JvmStatic
    @BindingAdapter(value = ["imageUrl"])
    fun setImageUrl(view: ImageView, url: String?) {
        // Clears the view first so that a reused view does not keep showing its previous image
        // while the new one loads.
        view.setImageDrawable(null)
        if (url.isNullOrBlank() || !URLUtil.isNetworkUrl(url)) {
            // Dropping the entry also makes any pending load for this view discard its result,
            // because no URL will match in the check below.
            requested.remove(view)
            return
        }
        // Recorded on the main thread before the task starts, so the check in the posted block
        // sees the newest request.
        requested[view] = url
        loader.execute {
            val bitmap: Bitmap? = try {
                // decodeStream returns null for data it cannot decode; a null bitmap, like an
                // IOException, leaves the view empty.
                URL(url).openStream().use { BitmapFactory.decodeStream(it) }
            } catch (e: IOException) {
                null
            }
            mainHandler.post {
                // Example: the view asks for A, then for B, and A finishes last; the entry now
                // holds B, so A's bitmap is dropped.
                if (requested[view] == url) {
                    view.setImageBitmap(bitmap)
                }
            }
        }
    }
}
