/*
 * Switches between a loading panel, an error prompt and a main content child according to a
 * NetworkState. The constructor inflates layout_network_state and adds it as child 0, so the first
 * child declared in XML ends up at index 1 and is treated as the main content. That child is
 * hidden until a status arrives. setNetworkState shows or hides the three parts for each status,
 * with fades for success and error. The plain show and hide helpers cancel any running animation
 * and clear its listener, so a fade-out still pending cannot act on a view after it has been shown
 * again.
 */
package com.renneno.jiedan.ui.custom

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import com.renneno.jiedan.R
import com.renneno.jiedan.data.net.NetworkState
import com.renneno.jiedan.data.net.Status

class NetworkStateLayout : RelativeLayout {
    private var mMainLayout: View? = null
    private val mLoadingLayout: LinearLayout
    private val mLoadingTextView: TextView
    private val mPromptLayout: LinearLayout
    private val mPromptView: TextView
    override fun onFinishInflate() {
        super.onFinishInflate()
        // Index 0 is the state panel added in the constructor, so a main child exists only when
        // XML supplied at least one child. Any children after index 1 are left untouched.
        if (childCount >= 2) {
            mMainLayout = getChildAt(1)
            // Hiding is deferred with post until the current message has finished.
            post {
                if (mMainLayout != null) {
                    mMainLayout!!.visibility = GONE
                }
            }
        }
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        val view = LayoutInflater.from(context).inflate(R.layout.layout_network_state, this, false)
        mLoadingLayout = view.findViewById(R.id.loadingLayout)
        mLoadingTextView = view.findViewById(R.id.loadingTextView)
        mPromptLayout = view.findViewById(R.id.promptLayout)
        mPromptView = view.findViewById(R.id.promptView)
        addView(view)
    }

    /**
     * 设置网络状态
     */
    fun setNetworkState(networkState: NetworkState) {
        when (networkState.status) {
            Status.LOADING -> {
                hideView(mPromptLayout)
                hideView(mMainLayout)
                showView(mLoadingLayout)
                // Both branches show the text view. The elvis fallback applies only to a null msg;
                // a blank but non-null msg such as "  " is shown as it is.
                if (!networkState.msg.isNullOrBlank()) {
                    showView(mLoadingTextView)
                    mLoadingTextView.text = networkState.msg
                } else {
                    showView(mLoadingTextView)
                    mLoadingTextView.text = networkState.msg ?: "请等待..."
                }
            }
            Status.SUCCESS -> {
                // On success the loading panel fades out while the main content fades in from
                // alpha 0.
                hideViewWithAnim(mLoadingLayout)
                hideView(mPromptLayout)
                showViewWithAnim(mMainLayout)
            }
            Status.ERROR -> {
                hideView(mMainLayout)
                hideViewWithAnim(mLoadingLayout)
                showViewWithAnim(mPromptLayout)
                showView(mPromptView)
                mPromptView.text = networkState.msg
            }
        }
    }

    private fun hideView(view: View?) {
        view?.animate()?.setListener(null)?.cancel()
        view?.visibility = GONE
    }

    private fun showView(view: View?) {
        view?.animate()?.setListener(null)?.cancel()
        view?.alpha = 1f
        view?.visibility = VISIBLE
    }

    // 淡出后隐藏
    private fun hideViewWithAnim(view: View?) {
        // Only a currently visible view is faded; a null, GONE or INVISIBLE view is left alone.
        // The null check also lets view be used without safe calls on the next line.
        if (view?.visibility != VISIBLE) return
        view.animate().alpha(0f).setListener(HideViewOnAnimationEndListener(view))
    }

    private fun showViewWithAnim(view: View?) {
        showView(view)
        // showView has just set alpha to 1, so alpha is reset to 0 here to make the fade start
        // from transparent.
        view?.alpha = 0f
        view?.animate()?.alpha(1f)
    }
}
